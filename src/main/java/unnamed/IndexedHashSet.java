/*
 * Keeps a set of distinct objects in three structures at once. An ObjectHashMap maps each object
 * to its IndexedEntry for lookup, and a dense array holds the entry with index i at slot i. A
 * circular doubly linked list starting at head gives the iteration order. addEntry writes all
 * three; removeItem takes the entry out of the map, and removeNode then unlinks it and moves the
 * last array entry into the freed slot. equals and hashCode look only at the map, and modCount
 * rises with each successful add and each removeNode call.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class IndexedHashSet implements Predicate3 {
    public final ObjectHashMap map;
    /**
     * Shared zero-length array used when sizeHint is below 1; the first add then grows it to 2
     * slots.
     */
    public static final IndexedEntry[] EMPTY = new IndexedEntry[0];
    /**
     * Number of live entries; slots 0 to count-1 of entries are filled and all later slots are
     * null.
     */
    public int count = 0;
    /**
     * First entry of the circular list, or null when empty; head.prev is always the tail.
     */
    public IndexedEntry head;
    public IndexedEntry[] entries;
    public int modCount;

    /**
     * The hint sizes both the map and the array; a hint of 0 or less shares EMPTY instead of
     * allocating.
     */
    public IndexedHashSet(int sizeHint) {
        map = new ObjectHashMap(sizeHint);
        if (sizeHint < 1) {
            entries = EMPTY;
        } else {
            entries = new IndexedEntry[sizeHint];
        }
    }

    @Override
    public final Object[] toArray() {
        // The array is sized exactly to count and filled in list order from head, not in
        // array-slot order.
        Object[] arr = new Object[count];
        copyTo(arr, 0);
        return arr;
    }

    @Override
    public final boolean equals(final Object object) {
        if (object instanceof IndexedHashSet) {
            return map.equals(((IndexedHashSet) object).map);
        }
        return false;
    }

    /**
     * The caller must already have taken the entry out of map, as removeItem does; this only
     * repairs the links and the array. Example: with count 3, removing the entry at index 0 makes
     * n 2, moves the entry from slot 2 to slot 0 with index 0, and clears slot 2.
     */
    public final Object removeNode(IndexedEntry entryToRemove) {
        ++this.modCount;
        final int n = --this.count;
        if (n > 0) {
            // Head moves on before unlinking so it never points at the removed entry.
            if (head == entryToRemove) {
                head = head.next;
            }
            final IndexedEntry prev = entryToRemove.prev;
            prev.next = entryToRemove.next;
            entryToRemove.next.prev = prev;
            final IndexedEntry[] array = this.entries;
            // array[n] is the last filled slot before removal and moves into the removed slot to
            // keep the array dense; if the removed entry is itself last, it is written back to its
            // own slot, which is then cleared below.
            final IndexedEntry lastEntry = array[n];
            if (lastEntry == null) {
                // The last slot must be filled; report what is inconsistent before failing.
                final ObjectHashMap hashArraySet = this.map;
                // Walks every bucket counting entries, stopping at the first null key, a cached
                // hash that no longer matches hashCode, or a count past the map size, which
                // indicates a loop.
                int bucket = 0;
                int seen = 0;
                scan:
                while (true) {
                    if (bucket >= hashArraySet.table.length) {
                        if (seen != hashArraySet.size) {
                            Logger6.log("Number of keys " + hashArraySet.size + " but found " + seen, 5, "HashMap");
                        }
                        break;
                    }
                    for (LinkedEntry linkedEntry = hashArraySet.table[bucket]; linkedEntry != null; linkedEntry = linkedEntry.next) {
                        if (seen > hashArraySet.size) {
                            Logger6.log("Detected loop in the linked list. Seen " + seen + " elements, but map got " + hashArraySet.size + "\nIn map entry " + bucket + " of " + hashArraySet.table.length, 5, "HashMap");
                            break scan;
                        }
                        final Object key = linkedEntry.key;
                        if (key == null) {
                            Logger6.log("Key is null in hashmap: " + linkedEntry + " with old hashcode 0x" + Integer.toHexString(linkedEntry.hash), 5, "HashMap");
                            break scan;
                        }
                        final int hashCode = key.hashCode();
                        if (linkedEntry.hash != hashCode) {
                            Logger6.log("Hashcode of key " + linkedEntry.key + " in hashmap changed from 0x" + Integer.toHexString(linkedEntry.hash) + " to 0x" + Integer.toHexString(hashCode), 5, "HashMap");
                            break scan;
                        }
                        ++seen;
                    }
                    ++bucket;
                }
                // By now count is decremented and the map entry has been removed, so matching
                // sizes are expected; only then are the array and the links checked.
                if (this.count == this.map.size) {
                    check:
                    {
                        // Slots below count must hold an entry whose index equals the slot; slots
                        // from count upward must be null.
                        for (int slot = 0; slot < this.entries.length; ++slot) {
                            final IndexedEntry slotEntry = this.entries[slot];
                            if (slot < this.count) {
                                if (slotEntry == null) {
                                    Logger6.log("Missing a location at index " + slot, 5, "HashArySet");
                                    break check;
                                }
                                if (slotEntry.index != slot) {
                                    Logger6.log("Location " + slotEntry + " should not be at index " + slot, 5, "HashArySet");
                                    break check;
                                }
                            } else if (slotEntry != null) {
                                Logger6.log("Found a location where none was expected: " + slotEntry, 5, "HashArySet");
                                break check;
                            }
                        }
                        if (this.count == 0) {
                            if (this.head != null) {
                                Logger6.log("Size is 0, but head is pointing to " + this.head, 5, "HashArySet");
                            }
                            break check;
                        }
                        IndexedEntry indexedEntry = this.head;
                        if (indexedEntry == null) {
                            Logger6.log("Size is " + this.count + " but head is pointing to null", 5, "HashArySet");
                            break check;
                        }
                        int walked = 0;
                        // Follows next links from head, checking that the neighbours point back,
                        // that the cached hash matches the value, that the index maps back to this
                        // entry, and that the map returns this same entry; the walk ends on
                        // returning to head or after 2 × count steps.
                        while (true) {
                            final IndexedEntry linkNext = indexedEntry.next;
                            final IndexedEntry linkPrev = indexedEntry.prev;
                            final Object value = indexedEntry.value;
                            if (linkNext == null || linkPrev == null || linkNext.prev != indexedEntry || linkPrev.next != indexedEntry
                                    || ((value == null) ? 0 : value.hashCode()) != indexedEntry.hash) {
                                Logger6.log("Location " + indexedEntry + " is not consistent after " + walked + " of " + this.count, 5, "HashArySet");
                                break;
                            }
                            final int index = indexedEntry.index;
                            if (index < 0 || index >= this.count || indexedEntry != this.entries[index]) {
                                Logger6.log("Location " + indexedEntry + " has a strange index or not represented after " + walked + " of " + this.count, 5, "HashArySet");
                                break;
                            }
                            if (this.map.get(indexedEntry.value) != indexedEntry) {
                                Logger6.log("HashMap did not return same location for " + indexedEntry + ": " + this.map.get(indexedEntry.value) + " after " + walked + " of " + this.count, 5, "HashArySet");
                                break;
                            }
                            ++walked;
                            indexedEntry = indexedEntry.next;
                            if (indexedEntry == null || indexedEntry == this.head || walked > this.count * 2) {
                                if (walked != this.count) {
                                    Logger6.log("When walking links we saw " + walked + " but should have seen " + this.count, 5, "HashArySet");
                                }
                                break;
                            }
                        }
                    }
                } else {
                    Logger6.log("Size differ between size " + this.count + " and hashmap size " + this.map.size, 5, "HashArySet");
                }
                // Assertions.fail reports the failure; the throw null after it ends this path even
                // if fail returns.
                Assertions.fail("While removing " + entryToRemove);
                throw null;
            }
            lastEntry.index = entryToRemove.index;
            array[entryToRemove.index] = lastEntry;
        } else {
            // The only entry was removed, so the list becomes empty; slot 0 is cleared just below.
            head = null;
        }
        this.entries[n] = null;
        return entryToRemove.value;
    }

    @Override
    public final Object getFirst() {
        final IndexedEntry first = head;
        if (first == null) {
            throw new NoSuchElementException();
        }
        return first.value;
    }

    @Override
    public final int hashCode() {
        return map.hashCode();
    }

    /**
     * Returns false and changes nothing when the map already holds the object. Otherwise a full
     * array grows by half, e.g. 4 slots become 6 and 1 becomes 2. The entry is stored at index
     * count, put in the map, and linked before head, which makes it the tail. With fromNext true,
     * head moves to it, so it comes first in order.
     */
    public final boolean addEntry(final Object object, final boolean fromNext) {
        final IndexedEntry existing = (IndexedEntry) map.get(object);
        if (existing != null) {
            return false;
        }

        if (count == entries.length) { // array full?
            final IndexedEntry[] dst = new IndexedEntry[Math.max(2, entries.length * 3 >>> 1)];
            System.arraycopy(entries, 0, dst, 0, count);
            entries = dst;
        }

        // new entry
        final IndexedEntry newObj = new IndexedEntry(object, count);
        entries[count] = newObj;
        map.put(object, newObj);

        count++;
        modCount++;

        // A lone entry forms a circle with itself, so next and prev are never null while the set
        // is non-empty.
        if (head == null) { // head is empty
            head = newObj;
            newObj.next = newObj;
            newObj.prev = newObj;
            return true;
        }
        final IndexedEntry tail = head.prev;
        newObj.prev = tail;
        // tail.next is head, so the new entry lands between the old tail and head.
        newObj.next = tail.next;
        tail.next = newObj;
        newObj.next.prev = newObj;
        if (fromNext) {
            head = newObj;
        }
        return true;
    }

    public final boolean removeItem(final Object object) {
        // The map removal comes first because removeNode expects the entry to be gone from the map
        // already.
        final IndexedEntry entry = (IndexedEntry) map.remove(object);
        if (entry == null) {
            return false;
        }
        removeNode(entry);
        return true;
    }

    /**
     * An empty set returns the shared AnalyticsTracker.EMPTY_ITERATOR rather than creating an
     * iterator.
     */
    public final ChildListIterator createIterator() {
        if (isEmpty()) {
            int flags = ObjectIterator.KIND;
            return AnalyticsTracker.EMPTY_ITERATOR;
        }
        return new HashArraySetIterator(this);
    }

    /**
     * Copies values in list order from head into array starting at offset and returns count; the
     * array needs room for count items past offset, or ArrayIndexOutOfBoundsException is thrown.
     */
    public final int copyTo(final Object[] array, int offset) {
        int i = count;
        if (i == 0) {
            return i;
        }
        int copied = 0;
        IndexedEntry indexedEntry = head;
        while (copied < this.count) {
            array[offset] = indexedEntry.value;
            indexedEntry = indexedEntry.next;
            ++copied;
            ++offset;
        }
        return this.count;
    }

    @Override
    public final boolean matches(final Object o) {
        // Adds o at the tail and returns true only if it was not already present.
        return this.addEntry(o, false);
    }

    @Override
    public final int toArray(final Object[] array) {
        return copyTo(array, 0);
    }

    @Override
    public final boolean isEmpty() {
        return count == 0;
    }

    @Override
    public final ChannelIterator elementIterator() {
        return createIterator();
    }

    @Override
    public final int size() {
        return count;
    }
}
