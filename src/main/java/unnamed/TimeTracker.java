package unnamed;

/**
 * Takes time updates from TimeHandlerCallback and holds the pending time that message 11 hands on.
 */
public abstract class TimeTracker {
    public Object pendingTime;
    public long pendingNanos;

    public abstract void update(Object time, long nanos);
}
