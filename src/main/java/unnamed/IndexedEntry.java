package unnamed;

/**
 * One element of an IndexedHashSet: its slot in the set's array and its place in the set's ring.
 * hash is the value's hash code when it was added, 0 for null.
 */
public final class IndexedEntry {
    public final Object value;
    public final int hash;
    public int index;
    public IndexedEntry next;
    public IndexedEntry prev;

    public IndexedEntry(Object value, int index) {
        this.value = value;
        this.index = index;
        this.hash = value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return "[" + index + "] " + value;
    }
}
