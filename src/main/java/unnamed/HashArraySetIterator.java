/*
 * Walks an IndexedHashSet from its head entry along the entries' next links, and can remove the
 * current element. Every call compares the set's modCount with the version captured earlier, so
 * changes made outside this iterator trip an assertion. The iterator's own removals refresh that
 * saved version.
 */
package unnamed;

public final class HashArraySetIterator implements ChildListIterator {

    public final IndexedHashSet set;
    public int expectedVersion;
    public int returned;
    /**
     * True before the first next and again after a remove; nextIndex then already points at the
     * element to hand out, so no step is taken.
     */
    public boolean atStart;
    public Object pending;
    public int nextIndex;

    public HashArraySetIterator (IndexedHashSet set) {
        this.set = set;
        expectedVersion = set.modCount;
        returned = 0;
        atStart = true;
        pending = null;
        nextIndex = set.head.index;
    }

    @Override
    public final int size () {
        return this.set.count;
    }

    @Override
    public final boolean hasNext () {
        
        if (expectedVersion != set.modCount) {
            Assertions.check(false, "Concurrent error. Version is " + set.modCount + " expected " + expectedVersion + ". Size=" + this.set.count);
        }
        // returned counts the steps taken past the first element. For example, with count 3 the
        // first next leaves returned at 0 and two more steps raise it to 2. At that point 2+1<3
        // fails, after three elements.
        return this.atStart ? this.returned < this.set.count : this.returned + 1 < this.set.count;
    }

    @Override
    public final Object next () {
        
        if (expectedVersion != set.modCount) {
            Assertions.check(false, "Concurrent error. Version is " + set.modCount + " expected " + expectedVersion + ". Size=" + this.set.count);
        }
        if (atStart) {
            atStart = false;
            pending = null;
            // The first element is read in place without advancing; later calls follow the next
            // link.
            return set.entries[nextIndex].value;
        }
        IndexedEntry next = set.entries[nextIndex].next;
        nextIndex = next.index;
        returned++;
        return next.value;
    }

    @Override
    public final Object remove () {
        
        if (expectedVersion != set.modCount) {
            Assertions.check(false, "Concurrent error. Version is " + set.modCount + " expected " + expectedVersion + ". Size=" + this.set.count);
        }
        if (atStart) {
            // Calling remove before any next, or twice in a row, removes nothing and returns the
            // last removed value (null at first).
            return pending;
        }
        IndexedEntry node = this.set.entries[nextIndex];
        atStart = true;
        Object value = node.value;
        pending = value;

        // The map must hold exactly this entry for the value; if it holds another, the map and the
        // entry links disagree and the assertion fails.
        if (node != (IndexedEntry) this.set.map.remove(value)) {
            Assertions.fail("prirono.j.util.HashArraySet.java(HashArraySet.java:504)");
            throw null;
        } else {
            this.set.removeNode(node);
            // The successor is read from the removed node, and atStart is already set, so the next
            // call returns that successor without stepping.
            nextIndex = node.next.index;
            // Adopts the new modCount so the iterator's own removal does not trip the concurrency
            // check.
            expectedVersion = this.set.modCount;
            return pending;
        }
    }
}
