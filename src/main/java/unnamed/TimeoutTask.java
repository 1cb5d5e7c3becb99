package unnamed;

/**
 * Scheduled when a session starts; if it runs before the session has ended, the session shuts
 * down with the given code and reason.
 */
public final class TimeoutTask implements Runnable {
    public final ShutdownBase session;
    public final int code;
    public final Object reason;

    public TimeoutTask(ShutdownBase session, int code, Object reason) {
        this.session = session;
        this.code = code;
        this.reason = reason;
    }

    @Override
    public final void run() {
        this.session.shutdownInternal(this.code, this.reason);
    }
}
