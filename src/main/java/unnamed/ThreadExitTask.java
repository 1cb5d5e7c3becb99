package unnamed;

/**
 * Runs once a session's exchange has ended: kind 0 takes the session's id out of its manager.
 * Kind 1 runs on a socket system's host once its select thread has exited: the channels it handed
 * over are closed and the socket system shuts down with the thread's exit status.
 */
public final class ThreadExitTask implements Runnable {
    public final XmlConnect connection;
    public final SessionManager manager;
    public final String sessionId;
    public final int kind;
    public final SelectorThread thread;
    public final NioChannelHandler[] channels;
    public final ErrorCode status;

    public ThreadExitTask(XmlConnect connection, SessionManager manager, String sessionId, int kind) {
        this.connection = connection;
        this.manager = manager;
        this.sessionId = sessionId;
        this.kind = kind;
        this.thread = null;
        this.channels = null;
        this.status = null;
    }

    public ThreadExitTask(SelectorThread thread, NioChannelHandler[] channels, ErrorCode status, int kind) {
        this.connection = null;
        this.manager = null;
        this.sessionId = null;
        this.kind = kind;
        this.thread = thread;
        this.channels = channels;
        this.status = status;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            this.manager.unregisterSession(this.sessionId);
        } else {
            for (NioChannelHandler channel : this.channels) {
                channel.close(this.status);
            }
            this.thread.factory.shutdownWithReason(this.status);
        }
    }
}
