package unnamed;

/**
 * Receives list changes as position and count ranges; a move covers a single item.
 */
public interface ListUpdateCallbacks {
    void onInserted(int position, int count);

    void onRemoved(int position, int count);

    void onMoved(int fromPosition, int toPosition);

    void onChanged(int position, int count, Object payload);
}
