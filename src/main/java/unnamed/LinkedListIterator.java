/*
 * Walks a PooledLinkedList node by node and can remove the current node, failing through
 * Assertions.check once the list's modCount stops matching. When beforeFirst is set, cursor
 * already sits on the element next() will return, so next() hands it out without advancing;
 * otherwise cursor is the last element returned.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class LinkedListIterator
implements ChildListIterator {
    public final PooledLinkedList list;
    public boolean beforeFirst;
    public Object lastReturned;
    public int expectedModCount;
    public int index;
    public ListNode cursor;

    public LinkedListIterator(PooledLinkedList pooledLinkedList) {
        this.list = pooledLinkedList;
        this.beforeFirst = true;
        this.lastReturned = null;
        this.expectedModCount = pooledLinkedList.modCount;
        // For an empty list cursor stays null, and hasNext's 0 < 0 test keeps next() from reading
        // it.
        if (pooledLinkedList.size == 0) {
            this.index = 0;
            this.cursor = null;
            return;
        }
        this.index = 0;
        this.cursor = pooledLinkedList.entryAt(0);
    }

    public final void checkModCount() {
        // A mismatch means the list changed outside this iterator, and it is passed to
        // Assertions.check as a failed condition.
        if (this.expectedModCount != this.list.modCount) {
            Assertions.check(false, "Concurrent error in LinkedList, got " + this.list.modCount + " expected " + this.expectedModCount + " after " + this.index);
        }
    }

    @Override
    public final boolean hasNext() {
        this.checkModCount();
        if (this.beforeFirst) {
            return this.index < this.list.size;
        }
        // Once an element was returned, index is its position, so another exists only when index +
        // 1 is below size.
        return this.index + 1 < this.list.size;
    }

    @Override
    public final Object next() {
        this.checkModCount();
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        if (this.beforeFirst) {
            this.beforeFirst = false;
            this.lastReturned = null;
            return this.cursor.value;
        }
        ++this.index;
        this.cursor = (ListNode) this.cursor.next;
        return this.cursor.value;
    }

    @Override
    public final int size() {
        return this.list.size;
    }

    @Override
    public final Object remove() {
        // With nothing returned since the start or the last removal, nothing is removed and the
        // previous lastReturned, null at first, is handed back.
        if (this.beforeFirst) {
            return this.lastReturned;
        }
        // The successor takes over the same index, so index stays and beforeFirst makes next()
        // return it without advancing: for [a, b, c], next() gives a, remove() drops it, and
        // next() gives b.
        this.beforeFirst = true;
        ListNode listNode = this.cursor;
        this.lastReturned = listNode.value;
        this.cursor = (ListNode) listNode.next;
        this.list.removeEntry(listNode);
        this.expectedModCount = this.list.modCount;
        return this.lastReturned;
    }
}
