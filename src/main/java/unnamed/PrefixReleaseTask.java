package unnamed;

/**
 * Run when a prefix stream listen ends: its prefixes are taken out of the port manager of the
 * wrapped address.
 */
public final class PrefixReleaseTask implements Runnable {
    public final StreamPortManager portManager;
    public final int[] prefixes;
    public final int kind;

    public PrefixReleaseTask(StreamPortManager portManager, int[] prefixes, int kind) {
        this.portManager = portManager;
        this.prefixes = prefixes;
        this.kind = kind;
    }

    @Override
    public final void run() {
        for (int prefix : this.prefixes) {
            this.portManager.unregisterPrefix(prefix);
        }
    }
}
