/*
 * Size-bounded LRU cache. A LinkedHashMap in access order keeps the least recently used entry
 * first, and a running total is kept against maxSize. Subclasses set item weight through sizeOf (1
 * by default, so maxSize counts entries) and are told of evictions and replacements through
 * entryRemoved. get, put and trimToSize synchronize on the cache.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache2<T, Y> {
    public long maxSize;
    /**
     * The true flag selects access order, so get moves an entry to the end and trimming takes
     * entries from the front.
     */
    public final LinkedHashMap<T, Entry<Y>> map = new LinkedHashMap<>(100, 0.75f, true);
    public long size;

    public LruCache2(long maxSize) {
        this.maxSize = maxSize;
    }

    public final synchronized Y get(T key) {
        Entry<Y> entry = this.map.get(key);
        if (entry != null) {
            return entry.value;
        }
        return null;
    }

    public final synchronized Y put(T key, Y item) {
        Y y;
        int itemSize = sizeOf(item);
        long itemLong = itemSize;
        // An item at least as large as the whole cache is never stored: it is reported as removed
        // and null is returned. For example, with maxSize 1 and the default weight, every item is
        // rejected.
        if (itemLong >= this.maxSize) {
            entryRemoved(key, item);
            return null;
        }
        if (item != null) {
            this.size += itemLong;
        }
        Entry<Y> old = this.map.put(key, item == null ? null : new Entry<>(item, itemSize));
        if (old != null) {
            this.size -= (long) old.size;
            // Putting a value equal to the one already stored does not call entryRemoved.
            if (!old.value.equals(item)) {
                entryRemoved(key, old.value);
            }
        }
        trimToSize(this.maxSize);
        if (old != null) {
            y = old.value;
        } else {
            y = null;
        }
        return y;
    }

    // Evicts least recently used entries until the total size fits.
    public final synchronized void trimToSize(long maxSize2) {
        // Each pass drops the first, least recently used entry; e.g. with maxSize 2 and three
        // unit-sized entries, one eviction runs.
        while (this.size > maxSize2) {
            Iterator<Map.Entry<T, Entry<Y>>> iterator = this.map.entrySet().iterator();
            Map.Entry<T, Entry<Y>> toRemove = iterator.next();
            Entry<Y> entry = toRemove.getValue();
            this.size -= (long) entry.size;
            T key = toRemove.getKey();
            iterator.remove();
            entryRemoved(key, entry.value);
        }
    }

    public int sizeOf(Y item) {
        return 1;
    }

    public void entryRemoved(T key, Y oldValue) {
    }

    public static final class Entry<Y> {
        public final int size;
        public final Y value;

        public Entry(Y value2, int size2) {
            this.value = value2;
            this.size = size2;
        }
    }
}
