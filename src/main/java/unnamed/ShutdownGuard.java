package unnamed;

/**
 * Tells whether what it guards has been shut down; shutdown may be called more than once.
 */
public final class ShutdownGuard {
    public boolean shutDown;

    public synchronized void shutdown() {
        shutDown = true;
    }
}
