/*
 * Array-backed circular list that can add and remove at both ends. head is the physical slot of
 * the first element, tail is the slot just after the last, and size is the element count. A
 * logical index maps to a slot by adding head and wrapping once. ensureCapacity grows the array
 * before every insertion and unwraps the contents to start at slot 0. Whenever size drops to zero,
 * head and tail reset to 0. modCount changes on structural updates, and iterator() passes the
 * buffer itself to VersionedIterator.
 */
package unnamed;

import java.io.Serializable;
import java.util.NoSuchElementException;

public final class RingBuffer implements ChildList, Serializable {

   public RingBuffer() {
        this(30);
    }

    /**
     * With a capacity of zero the buffer uses the shared CoreUtils.emptyObjects array. The first
     * add then grows it to max(0, 2*1+0) = 2 slots.
     */
    public RingBuffer(final int initialCapacity) {
       this.modCount = 0;
        if (initialCapacity < 0) {
            Assertions.fail(("Arraylist must be initialized with at least 0 elements. Was " + initialCapacity));
        }
        if (initialCapacity == 0) {
            this.elements = CoreUtils.emptyObjects;
        } else {
            this.elements = new Object[initialCapacity];
        }
        tail = 0;
        head = 0;
        size = 0;
    }

    /**
     * The given array becomes the backing storage, and every slot counts as an element.
     * advanceTail(length) sets size to length, and tail wraps back to 0, so head == tail marks the
     * buffer as full.
     */
    public RingBuffer(final Object[] elements) {
        final int length = elements.length;
        this.modCount = 0;
        if (length < 0) {
            Assertions.fail("Arraylist cannot be initialized with a negative size of elements");
            throw null;
        }
        this.elements = elements;
        head = 0;
        tail = 0;
        advanceTail(length);
    }

    /**
     * The copy comes back in logical order, starting with the element at head.
     */
    @Override
    public final Object[] toArray() {
        final Object[] dest = new Object[size];
        copyInto(dest, 0);
        return dest;
    }

    /**
     * Unlike get, this does no bounds check, so an index at or past size reads whatever occupies
     * the mapped slot.
     */
    public final Object getUnchecked(int index) {
        index = toPhysicalIndex(index);
        return elements[index];
    }

    /**
     * This reverses toPhysicalIndex. With capacity 8 and head 6, slot 1 gives 1-6 = -5, plus 8 =
     * logical 3.
     */
    public final int toLogicalIndex(int physIndex) {
        int logIndex = physIndex - head;
        if (logIndex < 0) {
            logIndex += elements.length;
        }
        return logIndex;
    }

    /**
     * Elements are copied in at most two runs: from head to the array end, then the wrapped part
     * from slot 0. With capacity 8, head 6 and size 4, the first run copies slots 6 and 7 and the
     * second copies slots 0 and 1.
     */
    public final int copyInto(final Object[] out, final int offset) {
        if (out == null) {
            Assertions.fail("toArray called with nullpointer");
            throw null;
        }
        final int spaceToEnd = Math.min(size, elements.length - head);
        System.arraycopy(elements, head, out, offset, spaceToEnd);
        if (spaceToEnd != size) {
            System.arraycopy(elements, 0, out, offset + spaceToEnd, size - spaceToEnd);
        }
        return size;
    }

    /**
     * The argument must be a PooledLinkedList. If the elements fit before the array end, the list
     * copies them straight into storage at tail. Otherwise addArray splits them across the wrap.
     */
    @Override
    public final boolean addAll(final Filter2 elements) {
       PooledLinkedList pooledLinkedList = (PooledLinkedList) elements;
        if (pooledLinkedList.isEmpty()) {
            return false;
        }
        final int sizeToAdd = pooledLinkedList.size;
        ensureCapacity(sizeToAdd);
        if (tail + sizeToAdd <= this.elements.length) {
            pooledLinkedList.copyInto(this.elements, tail);
            advanceTail(sizeToAdd);
            return true;
        }
        return addArray(pooledLinkedList.toArray());
    }

    @Override
    public final ContainerIterator iterator() {
        if (isEmpty()) {
            return AnalyticsTracker.EMPTY_ITERATOR;
        }
       VersionedIterator vit = new VersionedIterator(this);
        return vit;
    }

    @Override
    public final boolean add(final Object element) {
        // Growth must come first: in a full buffer tail equals head, so writing without it would
        // overwrite the first element.
        ensureCapacity(1);
        elements[tail] = element;
        advanceTail(1);
        return true;
    }

    public final boolean addArray(final Object[] values) {
        if ((values == null) || (values.length == 0)) {
            return false;
        }
        ensureCapacity(values.length);
        // The first part fills slots from tail to the array end, and any remainder continues from
        // slot 0.
        final int leftOfTail = Math.min(values.length, elements.length - tail);
        System.arraycopy(values, 0, elements, tail, leftOfTail);
        if (values.length > leftOfTail) {
            System.arraycopy(values, leftOfTail, elements, 0, values.length - leftOfTail);
        }
        advanceTail(values.length);
        return true;
    }

    public final int indexOf(final Object element) {
        // The search scans from head up to tail, or up to the array end when the contents wrap,
        // and then scans 0..tail in the wrapped case. null is matched by identity and anything
        // else with element.equals(slot). The result is a logical index.
        if ((size == 0) || (size <= 0)) {
            return -1;
        }
        final int normalizedHead = this.toPhysicalIndex(0);
        final int tail = this.tail;
        int threshold;
        if (normalizedHead < tail) {
            threshold = tail;
        } else {
            threshold = elements.length;
        }
        if (element == null) {
            for (int i = normalizedHead; i < threshold; ++i) {
                if (elements[i] == null) {
                    return this.toLogicalIndex(i);
                }
            }
            if (normalizedHead >= this.tail) {
                for (int i = 0; i < this.tail; ++i) {
                    if (elements[i] == null) {
                        return this.toLogicalIndex(i);
                    }
                }
                return -1;
            }
        } else {
            for (int i = normalizedHead; i < threshold; ++i) {
                if (element.equals(elements[i])) {
                    return this.toLogicalIndex(i);
                }
            }
            if (normalizedHead >= this.tail) {
                for (int i = 0; i < this.tail; ++i) {
                    if (element.equals(elements[i])) {
                        return this.toLogicalIndex(i);
                    }
                }
            }
        }
        return -1;
    }

    public final void ensureCapacity(final int addedElements) {
        if ((size + addedElements) > elements.length) {
            // With capacity 30, size 28 and 5 added, the new length is max(45, 10+28) = 45.
            final int newElementsSize = Math.max(((elements.length * 3) / 2), 2 * addedElements + size);
            final Object[] newElements = new Object[newElementsSize];
            // The contents are copied in logical order, so after growth they sit contiguously from
            // slot 0 and head and tail can be reset to 0 and size.
            final int leftOfTail = Math.min(size, elements.length - head);
            System.arraycopy(elements, head, newElements, 0, leftOfTail);
            if (leftOfTail != size) {
                System.arraycopy(elements, 0, newElements, leftOfTail, size - leftOfTail);
            }
            head = 0;
            tail = size;
            elements = newElements;
        }
    }

    @Override
    public final boolean isEmpty() {
        return size == 0;
    }

    @Override
    public final boolean containsKey(final Object element) {
        final int index = indexOf(element);
        return index >= 0;
    }

    @Override
    public final Object last() {
        if (size == 0) {
            throw new NoSuchElementException();
        }
        // The last element is logical index size-1. Its slot sits just before tail.
        return getUnchecked(size - 1);
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final Object getFirst() {
        if (size == 0) {
            throw new NoSuchElementException();
        }
        return elements[head];
    }

    @Override
    public final void addLast(final Object e) {
        add(e);
    }

    public final Object removeLast() {
        if (size == 0) {
            throw new NoSuchElementException();
        }
        // retreatTail returns the last element's slot before any reset to 0. The slot is nulled so
        // the buffer no longer references the removed item.
        final int tailIndex = retreatTail();
        final Object item = elements[tailIndex];
        elements[tailIndex] = null;
        return item;
    }

    public final void clear() {
        if (size == 0) {
            return;
        }
        // If head+size passes the array end, the contents wrap, so slots 0..tail are cleared as
        // well. With capacity 8, head 6 and size 4, slots 0-1 and 6-7 are nulled.
        final int clearStartEndIndex = head + size;
        final int previousElementsModifiedEndIndex = Math.min(elements.length, clearStartEndIndex);
        if (elements.length < clearStartEndIndex) {
            for (int i = 0; i < tail; ++i) {
                elements[i] = null;
            }
        }
        for (int index = head; index < previousElementsModifiedEndIndex; ++index) {
            elements[index] = null;
        }
        head = 0;
        tail = 0;
        size = 0;
        modCount++;
    }

    @Override
    public final int toArray(final Object[] destination) {
        return copyInto(destination, 0);
    }

    @Override
    public final ChannelIterator listIterator() {
        return iterator();
    }

    public final Object removeFirst() {
        if (size == 0) {
            throw new NoSuchElementException();
        }
        // The head slot is nulled before advanceHead moves head forward.
        final Object item = elements[head];
        elements[head] = null;
        advanceHead(1);
        return item;
    }

    public final Object removeAt(final int index) {
        // Only indices 0..size-1 are accepted. Any other index throws IndexOutOfBoundsException.
        if (index >= 0) {
            final int size = this.size;
            if (index < size) {
                if (index == size) {
                    return removeLast();
                }
                if (index == 0) {
                    return removeFirst();
                }
                final int physIndex = toPhysicalIndex(index);
                final Object[] elements = this.elements;
                final Object item = elements[physIndex];
                elements[physIndex] = null;
                final int currentSize = this.size;
                // close the gap by shifting whichever side of the removed slot is shorter
                if (index < currentSize / 2) {
                    // Elements before the removed slot move one step toward it, which frees the
                    // old head slot. When they wrap, slots 0..physIndex-1 shift right, the last
                    // slot moves into slot 0, and head..length-2 shift right. With capacity 8,
                    // head 6, size 8 and index 3 (slot 1), the elements at slots 6, 7 and 0 move
                    // to 7, 0 and 1, and head becomes 7.
                    final int head = this.head;
                    if (head < physIndex) {
                        System.arraycopy(elements, head, elements, head + 1, index);
                    } else {
                        System.arraycopy(elements, 0, elements, 1, physIndex);
                        final Object[] current = this.elements;
                        current[0] = current[current.length - 1];
                        final int currentHead = this.head;
                        if (currentHead != current.length - 1) {
                            System.arraycopy(current, currentHead, current, currentHead + 1, current.length - currentHead - 1);
                        }
                    }
                    this.elements[this.head] = null;
                    advanceHead(1);
                } else {
                    // fromEnd counts the elements from the removed one through the last. When
                    // tail-fromEnd is not negative, the run after the removed slot does not wrap
                    // and moves left in one copy. Otherwise it moves left in pieces across the
                    // array end. With capacity 8, head 6, size 4 and index 2 (slot 0), slot 1
                    // moves to 0 and tail drops to 1.
                    final int fromEnd = currentSize - index;
                    final int start = this.tail - fromEnd;
                    if (start >= 0) {
                        System.arraycopy(elements, start + 1, elements, start, fromEnd - 1);
                    } else {
                        System.arraycopy(elements, physIndex + 1, elements, physIndex, elements.length - physIndex - 1);
                        final int tail = this.tail;
                        if (tail != 0) {
                            final Object[] current = this.elements;
                            current[current.length - 1] = current[0];
                            System.arraycopy(current, 1, current, 0, tail - 1);
                        }
                    }
                    final int tailIndex = retreatTail();
                    this.elements[tailIndex] = null;
                }
                return item;
            }
        }
        throw new IndexOutOfBoundsException(index + " of " + this.size);
    }

    @Override
    public final boolean equals(final Object other) {
        // Elements are compared in logical order, so two buffers with different head positions or
        // capacities but the same contents are equal.
        if (!(other instanceof RingBuffer)) {
            return false;
        }
        RingBuffer jd = (RingBuffer) other;
        if (size != jd.size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            Object val = this.get(i);
            Object otherVal = jd.get(i);
            if (val == null) {
                if (otherVal != null) {
                    return false;
                }
            } else
            if (!val.equals(otherVal)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This uses the 31-multiplier scheme over logical order, so buffers equal under equals
        // hash the same.
        int result = 1;
        for (int i = 0; i < size; i++) {
            Object val = this.get(i);
            result = 31 * result + (val == null ? 0 : val.hashCode());
        }
        return result;
    }

    /**
     * head steps back one slot and wraps, so head 0 with capacity 8 becomes 7. tail is unchanged.
     */
    public final void addFirst(final Object e) {
        ensureCapacity(1);
        modCount++;
        head--;
        if (head < 0) {
            head += elements.length;
        }
        size++;
        elements[head] = e;
    }

    public final Object get(int index) {
        if ((index < 0) || (index >= size)) {
            throw new IndexOutOfBoundsException((index + " of " + size + " (" + head + ")"));
        }
        index = toPhysicalIndex(index);
        return elements[index];
    }

    /**
     * A single subtraction is enough because head and logIndex are each below the capacity. With
     * head 6, logIndex 3 and capacity 8, the slot is 1.
     */
    public final int toPhysicalIndex(int logIndex) {

        int physIndex = head + logIndex;
        if (physIndex >= elements.length) {
            physIndex -= elements.length;
        }
        return physIndex;
    }

    /**
     * head moves forward by exactly one slot and size drops by one.
     */
    public final void advanceHead(final int elementsToAdd) {
        modCount++;
        head++;
        if (head >= elements.length) {
            head -= elements.length;
        }
        size--;
        if (size == 0) {
            head = 0;
            tail = 0;
        }
    }

    public final int retreatTail() {
        modCount++;
        tail--;
        if (tail < 0) {
            tail += elements.length;
        }
        size--;
        final int tailIndex = tail;
        if (size == 0) {
            head = 0;
            tail = 0;
        }
        return tailIndex;
    }

    /**
     * The caller must have ensured capacity beforehand, because tail wraps at most once here.
     */
    public final void advanceTail(final int elementsToAdd) {
        modCount++;
        tail += elementsToAdd;
        if (tail >= elements.length) {
            tail -= elements.length;
        }
        size += elementsToAdd;
    }

    /**
     * elements.length is the capacity. When size equals the capacity, head == tail.
     */
    public Object[] elements;
    public int head;
    public int tail;
    public int size;
    public int modCount;
}
