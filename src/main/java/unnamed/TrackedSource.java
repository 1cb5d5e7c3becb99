package unnamed;

/**
 * A source that cleanup tasks register with while it is active.
 */
public interface TrackedSource {
    void register(CleanupTask task);

    boolean isActive();

    void unregister(CleanupTask task);
}
