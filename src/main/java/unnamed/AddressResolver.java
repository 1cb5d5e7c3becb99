package unnamed;

/**
 * The one name the NAT64/DNS64 probe looks up: ipv4only.arpa, whose IPv6 answers carry the
 * network's prefix.
 */
public final class AddressResolver implements Filter2, AddressCollection {
    public static final String HOST = "ipv4only.arpa";

    @Override
    public ChannelIterator addressIterator() {
        return new OneShotPair(HOST);
    }

    @Override
    public Object[] toArray() {
        return new Object[]{HOST};
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int size() {
        return 1;
    }
}
