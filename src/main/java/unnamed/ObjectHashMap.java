/*
 * Hash map from object keys to values, chaining entries in buckets of an array whose length is
 * always odd. A null key is stored as the NULL_KEY sentinel and turned back into null whenever
 * keys are read out. put and remove keep size, modCount and the XOR hash accumulator in step, and
 * hashCode and equals use that accumulator as a cheap fingerprint. Walking the map goes bucket by
 * bucket through firstEntry and the static nextEntry, so the order follows bucket index, not
 * insertion.
 */
package unnamed;

import java.io.Serializable;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class ObjectHashMap implements EntryMapView, Serializable {
    // stored in place of a null key
    public static final ReflectionHelper NULL_KEY = new ReflectionHelper(3);
    // XOR of all key hashes over a fixed seed, used as the map's hash code
    public volatile int hashAccumulator;
    /**
     * Raised on each insert, removal and rehash, but not when put only replaces a value.
     */
    public int modCount;
    public final float loadFactor;
    public volatile int size;
    /**
     * Length is forced odd by OR-ing with 1.
     */
    public volatile LinkedEntry[] table;
    /**
     * Entry count allowed before put grows the table.
     */
    public int threshold;

    public ObjectHashMap() {
        // Capacity 13 gives 13 / 0.75 = 17.33, cast to 17, and 17 | 1 = 17 buckets.
        this(13, 0.75f);
    }

    /**
     * Returns the next entry in the same chain, else the head of the next non-empty bucket after
     * the entry's own, else null; a null entry gives null. It finds the entry's bucket from its
     * stored hash, so the table must not be rehashed during a walk.
     */
    public static LinkedEntry nextEntry(ObjectHashMap map, LinkedEntry entry) {
        Objects.requireNonNull(map);
        LinkedEntry next = null;
        if (entry != null) {
            if (entry.next == null) {
                int index = map.indexFor(entry.hash);
                do {
                    index++;
                    if (index >= map.table.length) {
                        return next;
                    }
                } while (map.table[index] == null);
                return map.table[index];
            }
            next = entry.next;
        }
        return next;
    }

    @Override
    public final boolean containsKey(Object key) {
        // An empty map answers at once without hashing the key.
        if (this.isEmpty()) {
            return false;
        }
        if (key == null) {
            key = NULL_KEY;
        }
        int hash = key.hashCode();
        int index = this.indexFor(hash);
        for (LinkedEntry entry = this.table[index]; entry != null; entry = entry.next) {
            // The cheap hash comparison runs first, and equals is only called when the hashes
            // match.
            if (hash == entry.hash) {
                Object entryKey = entry.key;
                if (key == entryKey || key.equals(entryKey)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final Object[] toArray() {
        // Sized exactly to the entry count, which writeKeys checks it fills.
        Object[] keys = new Object[this.size];
        this.writeKeys(keys, 0);
        return keys;
    }

    @Override
    public final boolean equals(Object object) {
        if (object != null && object instanceof ObjectHashMap) {
            if (this == object) {
                return true;
            }
            ObjectHashMap other = (ObjectHashMap) object;
            // Maps with a different accumulator or size cannot be equal, so they are rejected
            // before any lookup. Otherwise every entry of this map must be found in the other with
            // an equal value. With equal sizes, this also proves the other has no extra keys.
            if (this.hashAccumulator == other.hashAccumulator && this.size == other.size) {
                for (int i = 0; i < this.table.length; ++i) {
                    LinkedEntry entry = this.table[i];
                    while (entry != null) {
                        int index = other.indexFor(entry.hash);
                        LinkedEntry candidate = other.table[index];
                        while (true) {
                            if (candidate == null) {
                                return false;
                            }
                            if (entry.hash == candidate.hash) {
                                Object key = entry.key;
                                Object otherKey = candidate.key;
                                if (key == otherKey || key.equals(otherKey)) {
                                    // Values compare by identity first, so two null values match
                                    // without calling equals.
                                    if (entry.value == candidate.value || entry.value != null && entry.value.equals(candidate.value)) {
                                        entry = entry.next;
                                        break;
                                    }
                                    return false;
                                }
                            }
                            candidate = candidate.next;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Java's % keeps the sign of the hash, so a negative remainder is shifted up. For example,
     * hash -20 with 17 buckets gives -3, which becomes 14.
     */
    public final int indexFor(int hash) {
        int index = hash % this.table.length;
        return index < 0 ? index + this.table.length : index;
    }

    @Override
    public final Object get(Object key) {
        if (key == null) {
            key = NULL_KEY;
        }
        int hash = key.hashCode();
        int index = this.indexFor(hash);
        for (LinkedEntry entry = this.table[index]; entry != null; entry = entry.next) {
            if (hash == entry.hash) {
                Object entryKey = entry.key;
                if (key == entryKey || key.equals(entryKey)) {
                    return entry.value;
                }
            }
        }
        return null;
    }

    @Override
    public final Object firstKey() {
        LinkedEntry entry = this.firstEntry();
        if (entry == null) {
            throw new NoSuchElementException();
        }
        Object key = entry.key;
        return key == NULL_KEY ? null : key;
    }

    public final LinkedEntry firstEntry() {
        if (this.size == 0) {
            return null;
        }
        for (int i = 0; i < this.table.length; ++i) {
            if (this.table[i] != null) {
                return this.table[i];
            }
        }
        return null;
    }

    @Override
    public final ObjectIterator iterator() {
        // An empty map hands back a shared empty iterator instead of building a new one.
        if (this.isEmpty()) {
            int kind = ObjectIterator.KIND;
            return AnalyticsTracker.EMPTY_ITERATOR;
        }
        return new HashMapIterator(this);
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final int hashCode() {
        return this.hashAccumulator;
    }

    @Override
    public final int keysToArray(Object[] keys) {
        return this.writeKeys(keys, 0);
    }

    @Override
    public final ObjectIterator snapshot() {
        return this.iterator();
    }

    /**
     * The threshold is at least 4, and the table gets max(threshold / 0.75, threshold) | 1
     * buckets. For example, capacity 19 gives 25.33, then 25. Entries are relinked, not copied,
     * each pushed onto the head of its new bucket.
     */
    public final void rehash(int capacity) {
        this.threshold = Math.max(4, capacity);
        this.modCount++;
        LinkedEntry[] oldTable = this.table;
        int newThreshold = this.threshold;
        this.table = new LinkedEntry[Math.max((int)((float)newThreshold / this.loadFactor), newThreshold) | 1];
        for (int i = 0; i < oldTable.length; ++i) {
            LinkedEntry entry = oldTable[i];
            while (entry != null) {
                LinkedEntry next = entry.next;
                int index = this.indexFor(entry.hash);
                entry.next = this.table[index];
                this.table[index] = entry;
                entry = next;
            }
        }
    }

    /**
     * Writes keys from offset onward, with NULL_KEY turned back into null. It returns the entry
     * count, not the end position.
     */
    public final int writeKeys(Object[] keys, int offset) {
        int tableLength = this.table.length;
        int position = offset;
        for (int i = 0; i < tableLength; ++i) {
            LinkedEntry entry = this.table[i];
            while (entry != null) {
                int nextPosition = position + 1;
                Object key = entry.key;
                if (key == ObjectHashMap.NULL_KEY) {
                    key = null;
                }
                keys[position] = key;
                entry = entry.next;
                position = nextPosition;
            }
        }
        // A count that differs from size calls Assertions.fail; if that returns, throw null raises
        // a NullPointerException.
        if (this.size != position - offset) {
            Assertions.fail("Probably concurrent error in hashmap. Size " + this.size + ", but found " + position);
            throw null;
        }
        return this.size;
    }

    /** Puts every entry of other into this map (a lookup's pending answers into its resolved ones). */
    public final void accept(ObjectHashMap other) {
        // Keys are passed on raw, so a NULL_KEY entry matches a stored NULL_KEY by identity in
        // put.
        for (LinkedEntry entry = other.firstEntry(); entry != null; entry = nextEntry(other, entry)) {
            put(entry.key, entry.value);
        }
    }

    public final void putAll(AttributeMap other) {
        // A null or empty source, or this map itself, changes nothing.
        if (other != null && !other.isEmpty() && this != other) {
            // Grows once up front instead of rehashing during the puts. For example, with size 10,
            // threshold 13 and a source of 20, extra is 10; 20 exceeds 13, so rehash(max(20, 19))
            // = rehash(20).
            int extra = Math.max(0, other.size() - this.size);
            if (this.size + extra > this.threshold) {
                this.rehash(Math.max(this.size + extra, this.threshold * 3 / 2));
            }
            AttributeIterator cursor = other.snapshot();
            while (cursor.hasNext()) {
                Object key = cursor.next();
                Object value = cursor.value();
                this.put(key, value);
            }
        }
    }

    /**
     * Always writes from index 0; like writeKeys, it fails when the count found differs from size.
     */
    public final int writeValues(Object[] values) {
        int tableLength = this.table.length;
        int count = 0;
        for (int i = 0; i < tableLength; ++i) {
            LinkedEntry entry = this.table[i];
            while (entry != null) {
                values[count] = entry.value;
                entry = entry.next;
                ++count;
            }
        }
        if (count == this.size) {
            return this.size;
        }
        Assertions.fail("Probably concurrent error in hashmap. Expected " + this.size + " was " + count);
        throw null;
    }

    @Override
    public final Object put(Object key, Object value) {
        if (key == null) {
            key = NULL_KEY;
        }
        int hash = key.hashCode();
        int index = this.indexFor(hash);
        LinkedEntry entry = this.table[index];
        while (entry != null) {
            if (hash == entry.hash) {
                Object entryKey = entry.key;
                if (key == entryKey || key.equals(entryKey)) {
                    Object previous = entry.value;
                    entry.value = value;
                    return previous;
                }
            }
            entry = entry.next;
        }
        // A new entry goes to the head of its bucket; replacing a key's value above leaves size,
        // accumulator and modCount alone.
        this.table[index] = new LinkedEntry(key, hash, value, this.table[index]);
        this.hashAccumulator ^= hash;
        this.modCount++;
        this.size++;
        int currentSize = this.size;
        int currentThreshold = this.threshold;
        // Growth adds half the threshold. For example, threshold 13 is passed by the 14th entry,
        // giving rehash(19) and 25 buckets.
        if (currentSize > currentThreshold) {
            this.rehash(currentThreshold * 3 / 2);
        }
        return null;
    }

    @Override
    public final Object remove(Object key) {
        if (key == null) {
            key = NULL_KEY;
        }
        int hash = key.hashCode();
        int index = this.indexFor(hash);
        LinkedEntry entry = this.table[index];
        // previous starts equal to entry, which is how a match at the bucket head is told apart.
        LinkedEntry previous = entry;
        while (entry != null) {
            if (hash == entry.hash) {
                Object entryKey = entry.key;
                if (key == entryKey || key.equals(entryKey)) {
                    if (previous == entry) {
                        this.table[index] = entry.next;
                    } else {
                        previous.next = entry.next;
                    }
                    // XOR with the same hash undoes the earlier XOR in put, since x ^ h ^ h = x.
                    this.hashAccumulator ^= entry.hash;
                    this.modCount++;
                    this.size--;
                    return entry.value;
                }
            }
            previous = entry;
            entry = entry.next;
        }
        return null;
    }

    @Override
    public final String toString() {
        // The builder capacity is only an estimate of 8 characters per entry plus 8.
        StringBuilderLite builder = new StringBuilderLite(this.size * 4 * 2 + 8);
        int tableLength = this.table.length;
        if (this.size == 0) {
            return "{}";
        }
        builder.appendChar('{');
        for (int i = 0; i < tableLength; ++i) {
            for (LinkedEntry entry = this.table[i]; entry != null; entry = entry.next) {
                // The sentinel is printed as null.
                StringBuilderLite entryBuilder = (StringBuilderLite) builder.appendObject(entry.key == NULL_KEY ? null : entry.key);
                entryBuilder.appendChar('=');
                entryBuilder = (StringBuilderLite) entryBuilder.appendObject(entry.value);
                entryBuilder.appendChar(',');
            }
        }
        // drop the trailing separator
        int length = builder.length;
        if (1 >= length) {
            builder.length = 0;
        } else {
            builder.length = length - 1;
        }
        builder.appendChar('}');
        return builder.toString();
    }

    public ObjectHashMap(int capacity) {
        this(capacity, 0.75f);
    }

    // the load factor argument is not used; 0.75 is always applied
    public ObjectHashMap(int capacity, float loadFactor) {
        this.modCount = 0;
        this.size = 0;
        // The accumulator starts from a fixed seed, so every empty map has that hash code.
        this.hashAccumulator = 1052688;
        // A capacity below 1 is raised to 1, which gives a one-bucket table.
        int initialThreshold = Math.max(capacity, 1);
        this.threshold = initialThreshold;
        this.loadFactor = 0.75f;
        this.table = new LinkedEntry[Math.max((int)((float)initialThreshold / 0.75f), initialThreshold) | 1];
    }

    public ObjectHashMap(AttributeMap other) {
        this(other.snapshot());
    }

    /**
     * The map is sized from the cursor's count before its entries are put in one by one.
     */
    private ObjectHashMap(AttributeIterator cursor) {
        this(cursor.size());
        while (cursor.hasNext()) {
            Object key = cursor.next();
            Object value = cursor.value();
            this.put(key, value);
        }
    }
}
