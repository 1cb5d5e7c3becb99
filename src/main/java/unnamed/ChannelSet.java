package unnamed;

/**
 * The channel handlers registered with a socket system, in registration order.
 */
public final class ChannelSet {
    public final IndexedHashSet storage = new IndexedHashSet(8);

    public final boolean add(Object handler) {
        return this.storage.addEntry(handler, false);
    }

    public final boolean remove(Object handler) {
        return this.storage.removeItem(handler);
    }

    public final ChannelIterator iterator() {
        return this.storage.elementIterator();
    }

    // The array needs room for storage.count handlers.
    public final int copyTo(Object[] array) {
        return this.storage.toArray(array);
    }
}
