package unnamed;

/**
 * Walks the elements of one of the prirono collections.
 */
public interface ChannelIterator {
    boolean hasNext();

    Object next();
}
