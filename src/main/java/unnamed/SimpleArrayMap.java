/*
 * Maps keys to values in two parallel arrays: hashes holds each entry's key hash in the order
 * Assertions.binarySearch expects, and array holds the key at 2i and the value at 2i+1. Lookups
 * binary-search the hash, then scan neighbouring equal hashes for an equal key, and put inserts at
 * the reported position. Arrays of capacity 4 or 8 are recycled through two static caches shared
 * by all instances under the class lock. Reallocating methods compare size before and after and
 * throw ConcurrentModificationException if it changed.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public class SimpleArrayMap<K, V> {
    /**
     * Key hash for each of the first size entries, with a null key stored as 0; the length is the
     * capacity.
     */
    public int[] hashes;
    /**
     * Twice the capacity long, with the key of entry i at slot 2i and its value at 2i+1.
     */
    public Object[] array;
    public int size;

    public SimpleArrayMap() {
        this.hashes = Assertions.EMPTY_INTS;
        this.array = Assertions.EMPTY_OBJECTS;
        this.size = 0;
    }

    /**
     * A capacity of 0 shares the empty arrays; any other goes through allocArrays, which can reuse
     * a cached pair for 4 or 8.
     */
    public SimpleArrayMap(int i) {
        if (i == 0) {
            this.hashes = Assertions.EMPTY_INTS;
            this.array = Assertions.EMPTY_OBJECTS;
        } else {
            allocArrays(i);
        }
        this.size = 0;
    }

    /**
     * Each cache is a stack threaded through spare Object arrays: slot 0 links the next cached
     * array and slot 1 holds its int[] of hashes. The counters cap each stack at 10.
     */
    public static Object[] twiceBaseCache;
    public static int twiceBaseCacheSize;
    public static Object[] baseCache;
    public static int baseCacheSize;

    // Reuses a cached array pair for capacities 4 and 8 when one is available
    private void allocArrays(int i) {
        Class<SimpleArrayMap> cls = SimpleArrayMap.class;
        if (i == 8) {
            synchronized (cls) {
                Object[] cached = twiceBaseCache;
                if (cached != null) {
                    this.array = cached;
                    // Pops the head, clearing the link and hashes slots before the array becomes
                    // this map's storage.
                    twiceBaseCache = (Object[]) cached[0];
                    this.hashes = (int[]) cached[1];
                    cached[1] = null;
                    cached[0] = null;
                    twiceBaseCacheSize--;
                    return;
                }
            }
        } else if (i == 4) {
            synchronized (cls) {
                Object[] cached = baseCache;
                if (cached != null) {
                    this.array = cached;
                    baseCache = (Object[]) cached[0];
                    this.hashes = (int[]) cached[1];
                    cached[1] = null;
                    cached[0] = null;
                    baseCacheSize--;
                    return;
                }
            }
        }
        // Other capacities, or an empty cache, allocate fresh arrays: capacity 5 gives 5 hash
        // slots and 10 object slots.
        this.hashes = new int[i];
        this.array = new Object[(i << 1)];
    }

    /**
     * Caches the arrays only when the hash length is exactly 4 or 8 and that stack holds fewer
     * than 10; otherwise they are dropped. i is the number of entries held, so slots 2i-1 down to
     * 2 are cleared (i = 3 clears 5 to 2), while slots 0 and 1 take the link and hashes.
     */
    public static void freeArrays(int[] oldHashes, Object[] oldArray, int i) {
        Class<SimpleArrayMap> cls = SimpleArrayMap.class;
        if (oldHashes.length == 8) {
            synchronized (cls) {
                if (twiceBaseCacheSize < 10) {
                    oldArray[0] = twiceBaseCache;
                    oldArray[1] = oldHashes;
                    for (int j = (i << 1) - 1; j >= 2; j--) {
                        oldArray[j] = null;
                    }
                    twiceBaseCache = oldArray;
                    twiceBaseCacheSize++;
                }
            }
        } else if (oldHashes.length == 4) {
            synchronized (cls) {
                if (baseCacheSize < 10) {
                    oldArray[0] = baseCache;
                    oldArray[1] = oldHashes;
                    for (int j = (i << 1) - 1; j >= 2; j--) {
                        oldArray[j] = null;
                    }
                    baseCache = oldArray;
                    baseCacheSize++;
                }
            }
        }
    }

    /**
     * Grows only, and to exactly i, so the caches apply only when i is 4 or 8. Live entries are
     * copied in order and the old arrays are offered to freeArrays.
     */
    public final void ensureCapacity(int i) {
        int oldSize = this.size;
        int[] oldHashes = this.hashes;
        if (oldHashes.length < i) {
            Object[] oldArray = this.array;
            allocArrays(i);
            if (this.size > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, oldSize);
                System.arraycopy(oldArray, 0, this.array, 0, oldSize << 1);
            }
            freeArrays(oldHashes, oldArray, oldSize);
        }
        if (this.size != oldSize) {
            throw new ConcurrentModificationException();
        }
    }

    public void clear() {
        int i = this.size;
        if (i > 0) {
            int[] oldHashes = this.hashes;
            Object[] oldArray = this.array;
            // The map drops its references before freeArrays caches the old arrays, so they are no
            // longer reachable through this map.
            this.hashes = Assertions.EMPTY_INTS;
            this.array = Assertions.EMPTY_OBJECTS;
            this.size = 0;
            freeArrays(oldHashes, oldArray, i);
        }
        if (this.size > 0) {
            throw new ConcurrentModificationException();
        }
    }
    public final boolean containsKey(Object key) {
        return this.indexOfKey(key) >= 0;
    }

    public final boolean containsValue(Object value) {
        return this.indexOfValue(value) >= 0;
    }

    public final V get(Object obj) {
        return this.getOrDefault(obj, null);
    }

    /**
     * There is no check against size: an index in unused capacity yields null, and one past the
     * capacity throws.
     */
    public final K keyAt(int index) {
        return (K) this.array[index << 1];
    }
    public final V valueAt(int index) {
        return (V) this.array[(index << 1) + 1];
    }

    public final int indexOfKey(Object key) {
        // A null key has no hashCode, so it is searched under hash 0 by indexOfNull.
        return key == null ? this.indexOfNull() : this.indexOf(key, key.hashCode());
    }
    public final int indexOf(Object key, int hash) {
        int N = this.size;
        if (N == 0) {
            return -1;
        }
        int index;
        // An out-of-range read means size and hashes disagree, which is reported as a concurrent
        // modification.
        try {
            index = Assertions.binarySearch(this.hashes, N, hash);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }
        if (index < 0 || key.equals(this.array[index << 1])) {
            return index;
        }
        // On a hash hit with another key, the run of equal hashes is scanned forward, then
        // backward. ~end is the slot just past the run, so new keys go after their collisions:
        // with hashes [3,5,5,9] and an absent hash-5 key, end is 3 and -4 is returned.
        int end;
        for (end = index + 1; end < N && this.hashes[end] == hash; ++end) {
            if (key.equals(this.array[end << 1])) {
                return end;
            }
        }
        index--;
        while (index >= 0 && this.hashes[index] == hash) {
            if (key.equals(this.array[index << 1])) {
                return index;
            }
            index--;
        }
        return ~end;
    }
    @Override
    public final boolean equals(Object obj) {
        // Equal to another SimpleArrayMap or java.util.Map of the same size with equal values per
        // key; a null value matches only if the other map contains that key. NullPointerException
        // or ClassCastException from the other map means not equal.
        int size = this.size;
        if (this == obj) {
            return true;
        }
        try {
            if (obj instanceof SimpleArrayMap) {
                SimpleArrayMap other = (SimpleArrayMap) obj;
                if (size != other.size) {
                    return false;
                }
                for (int i = 0; i < size; i++) {
                    K key = this.keyAt(i);
                    V mine = this.valueAt(i);
                    Object theirs = other.getOrDefault(key, null);
                    if (mine == null) {
                        if (theirs != null || !other.containsKey(key)) {
                            return false;
                        }
                    } else if (!mine.equals(theirs)) {
                        return false;
                    }
                }
                return true;
            }
            if (obj instanceof Map) {
                Map other = (Map) obj;
                if (size != other.size()) {
                    return false;
                }
                for (int i = 0; i < size; i++) {
                    K key = this.keyAt(i);
                    V mine = this.valueAt(i);
                    Object theirs = other.get(key);
                    if (mine == null) {
                        if (theirs != null || !other.containsKey(key)) {
                            return false;
                        }
                    } else if (!mine.equals(theirs)) {
                        return false;
                    }
                }
                return true;
            }
        } catch (NullPointerException ignored1) {
        } catch (ClassCastException ignored2) {
        }
        return false;
    }

    /**
     * Mirrors indexOf for hash 0, testing slots against null by reference, because non-null keys
     * hashing to 0 can share the run.
     */
    public final int indexOfNull() {
        int N = this.size;
        if (N == 0) {
            return -1;
        }
        int index;
        try {
            index = Assertions.binarySearch(this.hashes, N, 0);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }
        if (index < 0 || this.array[index << 1] == null) {
            return index;
        }
        int end;
        for (end = index + 1; end < N && this.hashes[end] == 0; ++end) {
            if (this.array[end << 1] == null) {
                return end;
            }
        }
        index--;
        while (index >= 0 && this.hashes[index] == 0) {
            if (this.array[index << 1] == null) {
                return index;
            }
            index--;
        }
        return ~end;
    }

    /**
     * Scans only the odd value slots and halves the slot to get the entry, so a match at slot 5
     * returns entry 2. The first match wins.
     */
    final int indexOfValue(Object value) {
        int end = this.size * 2;
        Object[] values = this.array;
        int i;
        if (value == null) {
            i = 1;
            while (i < end) {
                if (values[i] == null) {
                    return i >> 1;
                }
                i += 2;
            }
        } else {
            i = 1;
            while (i < end) {
                if (value.equals(values[i])) {
                    return i >> 1;
                }
                i += 2;
            }
        }
        return -1;
    }

    /**
     * The default is returned only for a missing key; a key mapped to null returns null.
     */
    public final V getOrDefault(Object obj, V obj2) {
        int indexOfKey = indexOfKey(obj);
        return indexOfKey >= 0 ? (V) this.array[(indexOfKey << 1) + 1] : obj2;
    }

    /**
     * Sums key hash XOR value hash over the entries, the java.util.Map entry formula, so entry
     * order does not matter.
     */
    @Override
    public int hashCode() {
        int[] hashArray = this.hashes;
        Object[] values = this.array;
        int N = this.size;
        int valueIndex = 1;
        int i = 0;
        int result = 0;
        while (i < N) {
            Object obj = values[valueIndex];
            result += hashArray[i] ^ (obj == null ? 0 : obj.hashCode());
            ++i;
            valueIndex += 2;
        }
        return result;
    }

    public final boolean isEmpty() {
        return this.size <= 0;
    }

    /**
     * Reserves room for both sizes even when keys overlap. An empty map bulk-copies the source,
     * which is already in search order; otherwise put overwrites values of keys already present.
     */
    public void mergeFrom(SimpleArrayMap<? extends K, ? extends V> simpleArrayMap) {
        int N = simpleArrayMap.size;
        this.ensureCapacity(this.size + N);
        int N2 = this.size;
        if (N2 == 0) {
            if (N > 0) {
                System.arraycopy(simpleArrayMap.hashes, 0, this.hashes, 0, N);
                System.arraycopy(simpleArrayMap.array, 0, this.array, 0, N << 1);
                this.size = N;
            }
        } else {
            for (int i = 0; i < N; ++i) {
                this.put(simpleArrayMap.keyAt(i), simpleArrayMap.valueAt(i));
            }
        }
    }

    public V put(K key, V value) {
        int hash;
        int indexOf;
        V v;
        int oldSize = this.size;
        if (key == null) {
            indexOf = this.indexOfNull();
            hash = 0;
        } else {
            hash = key.hashCode();
            indexOf = this.indexOf(key, hash);
        }
        // An existing key only has its value replaced, and the previous value is returned.
        if (indexOf >= 0) {
            indexOf = (indexOf << 1) + 1;
            v = (V) this.array[indexOf];
            this.array[indexOf] = value;
            return v;
        }
        indexOf = ~indexOf;
        int[] oldHashes = this.hashes;
        // When full, the map grows from 0-3 to 4, from 4-7 to 8, and from 8 up by half (8 to 12,
        // 12 to 18). The whole old arrays are copied before they are offered to the caches.
        if (oldSize >= oldHashes.length) {
            int newSize = 4;
            if (oldSize >= 8) {
                newSize = (oldSize >> 1) + oldSize;
            } else if (oldSize >= 4) {
                newSize = 8;
            }
            Object[] oldArray = this.array;
            this.allocArrays(newSize);
            if (oldSize != this.size) {
                throw new ConcurrentModificationException();
            }
            if (this.hashes.length > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, oldHashes.length);
                System.arraycopy(oldArray, 0, this.array, 0, oldArray.length);
            }
            freeArrays(oldHashes, oldArray, oldSize);
        }
        // Shifts the tail one place right, reading the shifts as (indexOf+1)<<1 and
        // (size-indexOf)<<1. Inserting at 1 with 3 entries moves hashes 1-2 to 2-3 and slots 2-5
        // to 4-7.
        if (indexOf < oldSize) {
            int[] newHashes = this.hashes;
            System.arraycopy(newHashes, indexOf, newHashes, indexOf + 1, oldSize - indexOf);
            Object[] newArray = this.array;
            System.arraycopy(newArray, indexOf << 1, newArray, indexOf + 1 << 1, this.size - indexOf << 1);
        }
        if (oldSize != this.size || indexOf >= this.hashes.length) {
            throw new ConcurrentModificationException();
        }
        this.hashes[indexOf] = hash;
        this.array[indexOf << 1] = key;
        this.array[(indexOf << 1) + 1] = value;
        ++this.size;
        return null;
    }

    /**
     * getOrDefault cannot tell a null value from a missing key, so a key mapped to null is
     * overwritten as if absent.
     */
    public final V putIfAbsent(K key, V value) {
        V v = this.getOrDefault(key, null);
        return v == null ? this.put(key, value) : v;
    }

    /**
     * null is returned both for a missing key and for a key whose value was null.
     */
    public final V remove(Object key) {
        int indexOfKey = this.indexOfKey(key);
        return indexOfKey >= 0 ? this.removeAt(indexOfKey) : null;
    }

    public V removeAt(int index) {
        Object[] oldArray = this.array;
        int arrayIndex = index << 1;
        V v = (V) oldArray[arrayIndex + 1];
        int oldSize = this.size;
        // Removing the last entry clears the map, which hands its arrays to the caches.
        if (oldSize <= 1) {
            this.clear();
        } else {
            int newSize = oldSize - 1;
            int[] oldHashes = this.hashes;
            int minCapacity = 8;
            // Shrink the storage when it is mostly unused
            if (oldHashes.length > 8 && oldSize < oldHashes.length / 3) {
                // Reallocates to 1.5 times the old size, or to 8 when that size is 8 or less, so
                // capacity 36 with 11 entries gives 16. The entries on both sides of index are
                // copied across.
                this.allocArrays(oldSize > 8 ? oldSize + (oldSize >> 1) : minCapacity);
                if (oldSize != this.size) {
                    throw new ConcurrentModificationException();
                }
                if (index > 0) {
                    System.arraycopy(oldHashes, 0, this.hashes, 0, index);
                    System.arraycopy(oldArray, 0, this.array, 0, arrayIndex);
                }
                if (index < newSize) {
                    System.arraycopy(oldHashes, index + 1, this.hashes, index, newSize - index);
                    System.arraycopy(oldArray, index + 1 << 1, this.array, arrayIndex, newSize - index << 1);
                }
            } else {
                // Otherwise the gap is closed in place and the vacated last pair is nulled,
                // leaving no stale key or value.
                if (index < newSize) {
                    System.arraycopy(oldHashes, index + 1, oldHashes, index, newSize - index);
                    Object[] values = this.array;
                    System.arraycopy(values, index + 1 << 1, values, arrayIndex, newSize - index << 1);
                }
                oldArray = this.array;
                arrayIndex = newSize << 1;
                oldArray[arrayIndex] = null;
                oldArray[arrayIndex + 1] = null;
            }
            if (oldSize != this.size) {
                throw new ConcurrentModificationException();
            }
            this.size = newSize;
        }
        return v;
    }

    public final boolean remove(Object key, Object value) {
        int n = this.indexOfKey(key);
        if (n >= 0) {
            V currentValue = this.valueAt(n);
            // Removes only on the same reference or an equal value; a null value matches only a
            // stored null.
            if (value == currentValue || value != null && value.equals(currentValue)) {
                this.removeAt(n);
                return true;
            }
        }
        return false;
    }
    public final boolean replace(K key, V oldValue, V newValue) {
        int index = this.indexOfKey(key);
        if (index >= 0) {
            V currentValue = this.valueAt(index);
            // Uses the same matching rule as remove(key, value) before the value is swapped.
            if (currentValue == oldValue || oldValue != null && oldValue.equals(currentValue)) {
                this.setValueAt(index, newValue);
                return true;
            }
        }
        return false;
    }
    /**
     * Returns the previous value, or null with the map unchanged when the key is absent.
     */
    public final V replace(K key, V value) {
        int index = this.indexOfKey(key);
        if (index >= 0) {
            return this.setValueAt(index, value);
        }
        return null;
    }
    /**
     * There is no check against size, so the caller must pass a live entry index.
     */
    public V setValueAt(int i, V obj) {
        int valueIndex = (i << 1) + 1;
        Object[] values = this.array;
        V v = (V) values[valueIndex];
        values[valueIndex] = obj;
        return v;
    }
    public final int size() {
        return this.size;
    }

    @Override
    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }
        // Reserves about 28 characters per entry. A key or value that is this map prints as (this
        // Map), so toString cannot recurse into itself.
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object key = this.keyAt(i);
            if (key != this) {
                sb.append(key);
            } else {
                sb.append("(this Map)");
            }
            sb.append('=');
            Object value = this.valueAt(i);
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
