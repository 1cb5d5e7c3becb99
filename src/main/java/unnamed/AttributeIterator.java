package unnamed;

/**
 * Walks a map: next() gives each key, value() the value of the key returned last.
 */
public interface AttributeIterator extends ContainerIterator {
    Object value();
}
