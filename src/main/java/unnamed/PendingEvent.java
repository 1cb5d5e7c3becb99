package unnamed;

/**
 * An event a cleanup task holds until it delivers it to its source.
 */
public interface PendingEvent {
}
