package unnamed;

/**
 * Something that runs until it shuts down, and reports its status code and the reason it shut
 * down with (null while it runs).
 */
public interface RequestSource {

    int getStatusCode();

    Object getReason();

    String describeStatus();

    boolean hasRunningStatus();

    void shutdown();

    boolean isCleanShutdown();

    boolean isShuttingDown();

    // Still running, or shut down cleanly.
    default boolean isOk() {
        return !isShuttingDown() || isCleanShutdown();
    }
}
