package unnamed;

/**
 * An XML exchange with a peer that runs until it shuts down. While registered it holds its own
 * shutdown open; the action runs when shutdown starts and the exit tasks once it has completed.
 */
public abstract class XmlExchangeBase extends PacketTransport {

    public XmlExchangeBase(SyncTsComponent component) {
        super(component);
    }

    public final void setAction(Runnable action) {
        addShutdownHook(action);
    }

    public final void addExitTask(Runnable task) {
        offer(task);
    }

    public final boolean register(Object id) {
        return preventShutdown(id);
    }

    public final void unregister(Object id) {
        allowShutdown(id);
    }

    public final boolean isTerminated() {
        return isShuttingDown();
    }

    public final void fail(Problem problem) {
        shutdownWithReason(problem);
    }

    // XmlSession's: the manager is gone, so the exchange stops.
    public void onPeerClosed() {
        shutdown();
    }
}
