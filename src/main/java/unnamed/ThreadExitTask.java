package unnamed;

/**
 * Runs once a session's exchange has ended: kind 0 takes the session's id out of its manager.
 */
public final class ThreadExitTask implements Runnable {
    public final XmlConnect connection;
    public final SessionManager manager;
    public final String sessionId;
    public final int kind;

    public ThreadExitTask(XmlConnect connection, SessionManager manager, String sessionId, int kind) {
        this.connection = connection;
        this.manager = manager;
        this.sessionId = sessionId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            this.manager.unregisterSession(this.sessionId);
        }
    }
}
