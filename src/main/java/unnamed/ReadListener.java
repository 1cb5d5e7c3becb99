package unnamed;

/**
 * The listener that a ListenerInputStream holds for its reads.
 */
public interface ReadListener {
}
