package unnamed;

/**
 * Something holding queued items; a writer polls it until it is empty.
 */
public interface QueuedListener {
    boolean isEmpty();
}
