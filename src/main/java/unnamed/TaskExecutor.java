package unnamed;

/**
 * Something that runs until it shuts down; closed once it is shutting down.
 */
public interface TaskExecutor extends RequestSource {

    default boolean isClosed() {
        return isShuttingDown();
    }
}
