package unnamed;

/**
 * An operation that runs on its component's queue until it shuts down; its transport and
 * children are attached so that they shut down with it. Subclasses take its events: onStart when
 * it starts, onElement for each XML element handed to it, onStopped when it is stopped.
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

    @Override
    public final void startOperation() {
        onStart();
    }

    public void onStart() {
    }

    // Started and not shut down: BaseSession parks a new operation at 0x2713 until start.
    public final boolean isOpen() {
        return hasRunningStatus() && getStatusCode() != 0x2713;
    }

    public final void handleXml(ConfigNode xml) {
        onElement(xml);
    }

    public void onElement(ConfigNode element) {
    }

    @Override
    public final void stop(StopError error) {
        onStopped(error);
    }

    public void onStopped(StopError error) {
        complete(error);
    }

    public final boolean complete(ErrorCode reason) {
        return shutdownWithReason(reason);
    }

    public final boolean abort(int code) {
        return shutdownWithCode(code);
    }
}
