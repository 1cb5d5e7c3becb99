package unnamed;

/**
 * Addresses handed to a DNS lookup, walked one pair at a time.
 */
public interface AddressCollection {
    ChannelIterator addressIterator();
}
