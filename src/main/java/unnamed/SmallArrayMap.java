/*
 * Map built on two parallel RingBuffers, keys and values, where an entry's key and value share one
 * index. Lookups find the key's index through indexOf and then read the value at that index.
 * Iteration, snapshot and objectIterator all return a new PairIterator over this map. The text
 * form lists entries in buffer order, for example {a=1,b=2}.
 */
package unnamed;

import java.io.Serializable;

public final class SmallArrayMap implements CompactMap, Addressable, Serializable {
    public final RingBuffer keys;
    public final RingBuffer values;

    public SmallArrayMap() {
        this.keys = new RingBuffer(4);
        this.values = new RingBuffer(4);
    }

    public SmallArrayMap(int capacity) {
        // The capacity argument is ignored; both buffers start with room for one element.
        this.keys = new RingBuffer(1);
        this.values = new RingBuffer(1);
    }

    @Override
    public boolean containsKey(Object key) {
        return this.keys.containsKey(key);
    }

    @Override
    public int keysToArray(Object[] array) {
        return this.keys.copyInto(array, 0);
    }

    @Override
    public Object[] toArray() {
        return this.keys.toArray();
    }

    @Override
    public ObjectIterator snapshot() {
        return new PairIterator(this);
    }

    @Override
    public TextAppender appendTo(TextAppender appender) {
        StringBuilderLite builder = (StringBuilderLite) appender;
        builder.appendChar('{');
        for (int i = 0; i < this.keys.size; i++) {
            if (i != 0) {
                builder.appendChar(',');
            }

            // Each entry appends key, equals sign and value through the object returned by
            // appendObject, with a comma before every entry after the first.
            StringBuilderLite entry = (StringBuilderLite) appender.appendObject(this.keys.get(i));
            entry.appendChar('=');
            entry.appendObject(this.values.get(i));
        }

        builder.appendChar('}');
        return appender;
    }

    @Override
    public ObjectIterator objectIterator() {
        return new PairIterator(this);
    }

    @Override
    public ObjectIterator iterator() {
        return new PairIterator(this);
    }

    @Override
    public String toString() {
        // The builder is presized at 32 characters per key.
        StringBuilderLite builder = new StringBuilderLite(this.keys.size * 32);
        this.appendTo(builder);
        return builder.toString();
    }

    @Override
    public Object get(Object key) {
        int index = this.keys.indexOf(key);
        return index < 0 ? null : this.values.get(index);
    }

    @Override
    public Object put(Object key, Object value) {
        // The key is appended without checking whether it already exists, so duplicate keys add
        // entries and increase size. The result is always null, not any earlier value.
        this.keys.add(key);
        this.values.add(value);
        return null;
    }

    @Override
    public Object remove(Object key) {
        int index = this.keys.indexOf(key);
        if (index < 0) {
            return null;
        } else {
            // Removing at the same index from both buffers keeps keys and values aligned; the
            // removed value is returned.
            this.keys.removeAt(index);
            return this.values.removeAt(index);
        }
    }

    @Override
    public Object firstKey() {
        return this.keys.getFirst();
    }


    @Override
    public int size() {
        return keys.size;
    }

    @Override
    public boolean isEmpty() {
        return keys.isEmpty();
    }
}
