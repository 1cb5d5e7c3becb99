package unnamed;

/**
 * Told by a list view that it has nothing to show yet.
 */
public interface LoadListener {
    void onEmptyList();
}
