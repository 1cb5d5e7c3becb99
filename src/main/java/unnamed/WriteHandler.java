package unnamed;

/**
 * Writes to a channel when it can take more; drainInput must justify the call by making progress.
 */
public interface WriteHandler {

    void drainInput();
}
