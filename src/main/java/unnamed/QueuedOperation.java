package unnamed;

/**
 * An operation that runs on its component's queue until it shuts down; its transport and
 * children are attached so that they shut down with it.
 */
public abstract class QueuedOperation extends BaseSession {

    public QueuedOperation(SyncTsComponent component) {
        super(component);
    }

    public final void attachTransport(SessionHandle transport) {
        attach((TaskQueue) transport);
    }

    // Runs when the operation starts to shut down.
    public final boolean addCloseAction(Runnable action) {
        return addShutdownHook(action);
    }

    public final boolean closeWith(Problem problem) {
        return shutdownWithReason(problem);
    }
}
