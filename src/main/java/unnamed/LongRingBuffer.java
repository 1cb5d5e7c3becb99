/*
 * Circular FIFO of primitive longs backed by a power-of-two array. head indexes the oldest element
 * and size counts the stored elements. Only removal from the front is provided.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class LongRingBuffer {
    public int head;
    public int size;
    public long[] elements;
    public int mask;

    public LongRingBuffer() {
        final int initialCapacity = 16;
        int capacity = initialCapacity;
        // Round up to a power of two so the mask can wrap indices
        if (Integer.bitCount(initialCapacity) != 1) {
            // For example, 20 would become highestOneBit(19) << 1 = 16 << 1 = 32. The fixed 16 is
            // already a power of two and is kept as is.
            capacity = Integer.highestOneBit(initialCapacity - 1) << 1;
        }
        this.head = 0;
        this.size = 0;
        this.elements = new long[capacity];
        this.mask = capacity - 1;
    }

    public final long removeFirst() {
        if (this.size == 0) {
            throw new NoSuchElementException();
        }
        long result = this.elements[this.head];
        // Masking wraps the index. With capacity 16, head 15 advances to 16 & 15 = 0.
        this.head = (this.head + 1) & this.mask;
        this.size -= 1;
        return result;
    }
}
