/*
 * Answers every map query from one fixed key and value: size is always 1, lookups compare against
 * that key, and iteration yields it once.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * An attribute map holding exactly one entry, as BitMask.applyOptions leaves it.
 */
public final class SingleAttributeMap implements AttributeMap {
    public final Object key;
    public final Object value;

    public SingleAttributeMap(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object[] toArray() {
        return new Object[] { this.key };
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final boolean containsKey(Object key) {
        // A null argument matches only a null stored key; otherwise equals runs on the argument,
        // so get(null) returns the value when the stored key is null.
        return key == null ? this.key == null : key.equals(this.key);
    }

    @Override
    public final Object get(Object key) {
        return this.containsKey(key) ? this.value : null;
    }

    @Override
    public final Object firstKey() {
        return this.key;
    }

    @Override
    public final int keysToArray(Object[] keys) {
        // Writes only slot 0 and returns 1, so keys must have at least one slot or an
        // ArrayIndexOutOfBoundsException is thrown.
        keys[0] = this.key;
        return 1;
    }

    @Override
    public final AttributeIterator iterator() {
        return new AttributeIterator() {
            // done turns true on the first next, so a second next throws NoSuchElementException.
            boolean done;

            @Override
            public boolean hasNext() {
                return !this.done;
            }

            @Override
            public Object next() {
                if (this.done) {
                    throw new NoSuchElementException();
                }
                this.done = true;
                return SingleAttributeMap.this.key;
            }

            @Override
            public Object value() {
                // Returns the one value whether or not next has been called.
                return SingleAttributeMap.this.value;
            }

            @Override
            public int size() {
                return 1;
            }
        };
    }

    @Override
    public final AttributeIterator snapshot() {
        // Key and value are final, so a fresh iterator serves as the snapshot.
        return this.iterator();
    }
}
