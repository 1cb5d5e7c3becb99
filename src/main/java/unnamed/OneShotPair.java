package unnamed;

/**
 * An iterator over one address: host until it is consumed.
 */
public final class OneShotPair implements ChannelIterator {
    public final Object host;
    public boolean consumed;

    public OneShotPair(Object host) {
        this.host = host;
    }

    @Override
    public boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public Object next() {
        this.consumed = true;
        return this.host;
    }
}
