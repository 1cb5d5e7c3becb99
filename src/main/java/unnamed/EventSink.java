package unnamed;

/**
 * Takes the events delivered to it.
 */
public interface EventSink {
    void deliver(PendingEvent event);
}
