package unnamed;

import java.util.NoSuchElementException;

/**
 * Walks a LocatorHeap's values in array order, which is not sorted order.
 */
public final class LocatorHeapIterator implements ChannelIterator {
    public final LocatorHeap heap;
    public int next = 1;

    public LocatorHeapIterator(LocatorHeap heap) {
        this.heap = heap;
    }

    @Override
    public boolean hasNext() {
        return next <= heap.size;
    }

    @Override
    public Object next() {
        if (next > heap.size) {
            throw new NoSuchElementException();
        }
        return heap.heap[next++].getValue();
    }
}
