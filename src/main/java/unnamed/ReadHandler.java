package unnamed;

/**
 * Reads from a channel when data is ready; drainInput must justify the call by making progress.
 */
public interface ReadHandler {

    void drainInput();
}
