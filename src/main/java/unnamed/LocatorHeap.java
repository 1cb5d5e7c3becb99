/*
 * Keeps HeapLocator entries in a binary min-heap ordered by their values through comparator.
 * Entries start at slot 1, so heap[1] is the smallest and the children of slot i are 2i and 2i+1.
 * Each locator records its own slot, so removeLocator finds an entry directly through
 * indexOfLocator. Removal fills the gap with the last entry and calls siftDown, which hands off to
 * siftUp when that entry is smaller than its new parent.
 */
package unnamed;

public final class LocatorHeap implements Filter2 {
    public final ObjectComparator comparator;
    /**
     * Slot 0 stays unused; slots 1 to size hold entries.
     */
    public HeapLocator[] heap;
    public int size;

    public LocatorHeap() {
        DefaultComparator comparator = ComparatorConstants.DEFAULT;
        this.size = 0;
        this.comparator = comparator;
        this.heap = new HeapLocator[16];
    }

    public final void swap(int i, int j) {
        HeapLocator lti = this.heap[i];
        HeapLocator ltj = this.heap[j];
        this.heap[i] = ltj;
        this.heap[j] = lti;
        // Without these setIndex calls, indexOfLocator would later find a different locator in the
        // recorded slot and throw.
        this.heap[i].setIndex(i);
        this.heap[j].setIndex(j);
    }

    /**
     * Copies the values, not the locators, of slots 1..size into a, starting at offset i; a needs
     * room for i + size elements.
     */
    public final int copyInto(Object[] a, int i) {
        int ti;
        for (ti = 0; ti < this.size; ++ti) {
            a[ti + i] = this.heap[ti + 1].getValue();
        }

        return this.size;
    }

    /**
     * Moves the entry at index whichever way restores order: up when it is smaller than its
     * parent, otherwise down past the smaller child.
     */
    public final void siftDown(int index) {
        boolean first = index == 1;
        if (!first) {
            int parent = index >>> 1;
            if (this.comparator.compare(this.heap[index].getValue(), this.heap[parent].getValue()) < 0) {
                this.swap(index, parent);
                this.siftUp(parent);
                return;
            }
        }

        while (true) {
            int child = index << 1;
            if (child > this.size) {
                break;
            }

            // The check child < size guarantees that child + 1 exists; on a tie the left child is
            // kept.
            if (child < this.size && this.comparator.compare(this.heap[child].getValue(), this.heap[child + 1].getValue()) > 0) {
                child = child + 1;
            }

            if (this.comparator.compare(this.heap[index].getValue(), this.heap[child].getValue()) <= 0) {
                break;
            }

            this.swap(index, child);
            index = child;
        }
    }

    public final void siftUp(int index) {
        while (index != 1) {
            int parent = index >>> 1;
            if (this.comparator.compare(this.heap[index].getValue(), this.heap[parent].getValue()) >= 0) {
                break;
            }

            this.swap(index, parent);
            index = parent;
        }

    }

    public final int indexOfLocator(HeapLocator locator) {
        int index = locator.getIndex();
        if (!locator.belongsTo(this)) {
            throw new RuntimeException("The locator " + locator + " is not from this locator heap " + this);
        } else if (index > this.size) {
            throw new RuntimeException("Inconsitency in locatorheap at index " + index + ". Size: " + this.size);
        } else if (this.heap[index] != locator) {
            throw new RuntimeException("Inconsitency in locatorheap at index " + index + ".\nIs       " + this.heap[index] + "\nExpected " + locator);
        } else {
            return index;
        }
    }

    @Override
    public final Object[] toArray() {
        Object[] lti = new Object[this.size];
        this.copyInto(lti, 0);
        return lti;
    }

    public final int fill(Object[] a) {
        return this.copyInto(a, 0);
    }

    public final Object peek() {
        return this.size == 0 ? null : this.heap[1].getValue();
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    public final ChannelIterator iterate() {
        ChannelIterator iterator;
        if (this.isEmpty()) {
            iterator = AnalyticsTracker.EMPTY_ITERATOR;
        } else {
            iterator = new LocatorHeapIterator(this);
        }
        return iterator;
    }

    /**
     * Example: with size 4, removing slot 2 moves heap[4] into slot 2, clears slot 4, drops size
     * to 3 and sifts slot 2. Removing the last slot leaves index above the new size, so no sift
     * runs.
     */
    public final void removeLocator(HeapLocator locator) {
        int index = this.indexOfLocator(locator);
        this.heap[index] = this.heap[this.size];
        this.heap[index].setIndex(index);
        this.heap[this.size] = null;
        locator.setHeap(null);
        --this.size;
        if (index <= this.size) {
            this.siftDown(index);
        }

    }
}
