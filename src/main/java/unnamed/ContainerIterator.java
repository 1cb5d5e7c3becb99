package unnamed;

/**
 * A ChannelIterator that also tells how many elements its collection holds.
 */
public interface ContainerIterator extends ChannelIterator {
    int size();
}
