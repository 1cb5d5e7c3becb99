/*
 * Every query answers as a map with no entries would. Lookups give null or false, and counts give
 * zero. Both iterators are AnalyticsTracker's shared empty iterator, so one instance serves every
 * node without attributes.
 */
package unnamed;

/**
 * The attribute map without entries, shared by every node that has no attributes.
 */
public final class EmptyAttributes implements AttributeMap {
    public static final EmptyAttributes INSTANCE = new EmptyAttributes();

    @Override
    public Object get(Object key) {
        return null;
    }

    @Override
    public AttributeIterator iterator() {
        return AnalyticsTracker.EMPTY_ITERATOR;
    }

    @Override
    public AttributeIterator snapshot() {
        return AnalyticsTracker.EMPTY_ITERATOR;
    }

    @Override
    public Object[] toArray() {
        return new Object[0];
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public boolean containsKey(Object key) {
        return false;
    }

    @Override
    public Object firstKey() {
        return null;
    }

    @Override
    public int keysToArray(Object[] keys) {
        // Nothing is written into keys, and zero is returned.
        return 0;
    }
}
