/*
 * Walks an ObjectHashMap's entries, giving keys from next and values from nextValue or value, and
 * can remove the current entry mid-walk. The iterator keeps a current entry plus an atStart flag.
 * When atStart is set, current has not been returned yet, either on a fresh iterator or just after
 * remove advanced to the successor, so next returns it without moving. hasNext, next and remove
 * first compare expectedModCount with the map's modCount, so outside changes are reported, while
 * this iterator's own removals raise both counts together.
 */
package unnamed;

import java.util.NoSuchElementException;
import java.util.Objects;

public final class HashMapIterator implements ObjectIterator {
    public final ObjectHashMap map;
    public LinkedEntry previous;
    public LinkedEntry current;
    /**
     * Counts the entries next has stepped past. Together with atStart it lets hasNext compare
     * against the live size. For example, with size 3, two next calls leave index at 1. A remove
     * then leaves size 2 with atStart set, so hasNext checks 1 < 2. One more next keeps index at 1
     * and clears atStart, and 1 + 1 < 2 ends the loop.
     */
    public int index;
    public boolean atStart;
    public int expectedModCount;
    public Object removedKey;
    public Object removedValue;

    public HashMapIterator(ObjectHashMap map) {
        this.current = null;
        this.index = 0;
        this.atStart = true;
        this.removedValue = null;

        this.map = map;
        this.expectedModCount = map.modCount;
        this.current = map.firstEntry();
    }

    @Override
    public final boolean hasNext() {
        this.checkForComodification("hasNext");
        if (this.atStart) {
            return this.index < this.map.size;
        } else  {
            return this.index + 1 < this.map.size;
        }
	}

    @Override
    public final Object next() {
        this.checkForComodification("nextKey");
        LinkedEntry entry = null;
        
        if (this.atStart) {
            if (this.index >= this.map.size) {
                throw new NoSuchElementException();
            }

            this.atStart = false;
            this.removedValue = null;
            Object key = this.current.key;
            ObjectHashMap map = this.map;
            Object rk = key;
            Objects.requireNonNull(map);
            // The map stores null keys as NULL_KEY; report them as null.
            if (key == ObjectHashMap.NULL_KEY) {
                rk = null;
            }

            return rk;
        } else {
            // Moving current into previous lets remove link past it without rescanning the bucket.
            entry = ObjectHashMap.nextEntry(this.map, this.current);
            if (entry == null) {
                throw new NoSuchElementException();
            }

            this.previous = this.current;
            this.current = entry;
            ++this.index;

            ObjectHashMap map = this.map;
            Object key = entry.key;
            Objects.requireNonNull(map);
            Object rk = key;
            if (key == ObjectHashMap.NULL_KEY) {
                rk = null;
                return rk;
            }
            return rk;
        }
    }

    @Override
    public final Object nextValue() {
        // Advances like next, then reads the value of the entry just returned.
        this.next();
        return this.current.value;
    }

    @Override
    public final Object remove() {
        this.checkForComodification("remove");
        // A repeated remove, or one before any next, changes nothing and returns the last removed
        // value, which is null initially.
        if (this.atStart) {
            return this.removedValue;
        } else if (this.current == null) {
            throw new NoSuchElementException();
        } else  {
            this.atStart = true;
            this.removedKey = this.current.key;
            this.removedValue = this.current.value;
            this.map.hashAccumulator ^= this.current.hash;
            // Raising both counts keeps this iterator's own check passing, while other iterators
            // over the map see the change.
            ++this.expectedModCount;
            ObjectHashMap map = this.map;
            ++map.modCount;
            --this.map.size;
            // Unlink the current entry from its bucket chain.
            int i = this.map.indexFor(this.current.hash);
            // The entry is unlinked from the bucket chosen by its hash. If it is the head, its
            // next link replaces it. If there is no previous, the chain is scanned from the head
            // for its predecessor. Otherwise previous is linked past it. If it is found nowhere,
            // InternalStateException is thrown.
            if (this.map.table[i] == this.current) {
                this.map.table[i] = this.current.next;
                this.current = ObjectHashMap.nextEntry(this.map, this.current);
                return this.removedValue;
            } else if (this.previous == null) {
                this.previous = this.map.table[i];
                if (this.previous == null) {
                    throw new prirono.util.InternalStateException();
                } else {
                    do {
                        if (this.previous.next == this.current) {
                            this.previous.next = this.current.next;
                            this.current = ObjectHashMap.nextEntry(this.map, this.current);
                            return this.removedValue;
                        }

                        this.previous = this.previous.next;
                    } while(this.previous != null);

                    throw new prirono.util.InternalStateException();
                }
            } else {
                this.previous.next = this.current.next;
                this.current = ObjectHashMap.nextEntry(this.map, this.current);
                return this.removedValue;
            }
        }
	}

    @Override
    public final Object value() {
        // While atStart is set, the last removed value is returned instead of current's value, and
        // that is null before any removal.
        if (this.atStart) {
            return this.removedValue;
        } else {
            return this.current.value;
        }
	}
	
	@Override
    public final int size() {
        return this.map.size;
    }

    public final void checkForComodification(String methodName) {
        if (this.expectedModCount != this.map.modCount) {
            Assertions.check(false, "Concurrent Modification in HashMap's " + methodName + ". Version is " + this.map.modCount + " expected " + this.expectedModCount + ". Size=" + this.map.size + ". Index=" + this.index + " current=" + this.current);
        }
    }

}
