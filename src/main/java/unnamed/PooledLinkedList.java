package unnamed;

import java.util.NoSuchElementException;

/**
 * Circular doubly linked list: head.prev is the tail, and removed nodes are recycled through pool.
 */
public final class PooledLinkedList implements ChildList {
    public int modCount = 0;
    public int size = 0;
    public int poolSize = 0;
    public ListNode head = null;

    // Recycled nodes, chained through their next field.
    public ListNode pool = null;

    @Override
    public final Object getFirst() {
        if (this.size != 0) {
            return this.head.value;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final Object last() {
        if (this.size != 0) {
            // The tail is head.prev, so this is constant time.
            return ((ListNode) this.head.prev).value;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    public final Object elementAt(int i) {
        return entryAt(i).value;
    }

    public final ListNode entryAt(int i) {
        if (i >= 0 && i < this.size) {
            ListNode listNode = this.head;
            // Walks forward for the first half, else backward from head, e.g. size 10, i 7 takes 3
            // prev steps.
            if (i <= this.size >>> 1) {
                for (int i2 = 0; i2 < i; i2++) {
                    listNode = (ListNode) listNode.next;
                }
                return listNode;
            }
            int i3 = this.size - i;
            for (int i4 = 0; i4 < i3; i4++) {
                listNode = (ListNode) listNode.prev;
            }
            return listNode;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Linkedlist does not have an entry ");
        sb.append(i);
        sb.append(". Size is ");
        sb.append(this.size);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    @Override
    public final void addLast(Object obj) {
        add(obj);
    }

    /**
     * The node must belong to this list; nothing checks that.
     */
    public final void removeEntry(ListNode listNode) {
        this.modCount++;
        // Size drops first, so i is the count left and 0 means the list is now empty.
        int i = this.size - 1;
        this.size = i;
        if (i == 0) {
            this.head = null;
        } else {
            ((ListNode) listNode.next).prev = (ListNode) listNode.prev;
            ((ListNode) listNode.prev).next = (ListNode) listNode.next;
            if (this.head == listNode) {
                this.head = (ListNode) listNode.next;
            }
        }
        // Keeps at least 8 spare nodes, more for large lists, e.g. 2048 left allows 16. Cleared
        // fields stop the pool holding values.
        if (this.poolSize < 8 || this.poolSize < i / 128) {
            this.poolSize++;
            listNode.next = this.pool;
            listNode.prev = null;
            listNode.value = null;
            this.pool = listNode;
        }
    }

    /**
     * Counts the node in size and modCount before it is linked, so the caller must link it
     * straight away.
     */
    public final ListNode obtainEntry(Object obj) {
        this.modCount++;
        this.size++;
        // poolSize, not the pool pointer, decides whether a recycled node is available.
        if (this.poolSize == 0) {
            return new ListNode(obj);
        }
        ListNode listNode = this.pool;
        this.pool = (ListNode) listNode.next;
        this.poolSize--;
        listNode.value = obj;
        return listNode;
    }

    @Override
    public final boolean add(Object obj) {
        ListNode obtainEntry = obtainEntry(obj);
        ListNode listNode = this.head;
        if (listNode == null) {
            this.head = obtainEntry;
            obtainEntry.next = obtainEntry;
            obtainEntry.prev = obtainEntry;
        } else {
            // Inserting before head puts the node at the tail of the ring.
            obtainEntry.next = listNode;
            obtainEntry.prev = (ListNode) listNode.prev;
            listNode.prev = obtainEntry;
            ((ListNode) obtainEntry.prev).next = obtainEntry;
        }
        return true;
    }

    public final boolean removeElement(Object obj) {
        ListNode listNode = this.head;
        ListNode listNode2 = null;
        int i = 0;
        // Null is matched by null, others by identity or equals; only the first match is removed.
        if (obj == null) {
            while (true) {
                // Bounded by size because the ring never reaches null.
                if (i >= this.size) {
                    break;
                } else if (listNode.value == null) {
                    listNode2 = listNode;
                    break;
                } else {
                    listNode = (ListNode) listNode.next;
                    i++;
                }
            }
        } else {
            while (true) {
                if (i >= this.size) {
                    break;
                }
                Object obj2 = listNode.value;
                if (obj == obj2 || obj.equals(obj2)) {
                    listNode2 = listNode;
                    break;
                } else {
                    listNode = (ListNode) listNode.next;
                    i++;
                }
            }
        }
        if (listNode2 == null) {
            return false;
        }
        removeEntry(listNode2);
        return true;
    }

    @Override
    public final boolean addAll(Filter2 ao) {
        // The argument is cast, so anything other than a PooledLinkedList throws
        // ClassCastException.
        ChannelIterator listIterator = ((PooledLinkedList) ao).listIterator();
        while (listIterator.hasNext()) {
            add(listIterator.next());
        }
        return true;
    }

    /**
     * Returns the element count, not the end index; the array needs room for i plus size entries.
     */
    public final int copyInto(Object[] objArr, int i) {
        ListNode listNode = this.head;
        int i2 = 0;
        int i3 = i;
        while (true) {
            int i4 = this.size;
            if (i2 >= i4) {
                return i4;
            }
            objArr[i3] = listNode.value;
            listNode = (ListNode) listNode.next;
            i2++;
            i3++;
        }
    }

    @Override
    public final int toArray(Object[] objArr) {
        return copyInto(objArr, 0);
    }

    @Override
    public final String toString() {
        if (this.size == 0) {
            return "{}";
        }
        StringBuilderLite sb = new StringBuilderLite();
        ListNode listNode = this.head;
        sb.appendChar('{');
        int i = 0;
        // The last value is written outside the loop so no trailing comma appears.
        while (i < this.size - 1) {
            sb.appendObject(listNode.value);
            sb.appendChar(',');
            listNode = (ListNode) listNode.next;
            i++;
        }
        sb.appendObject(listNode.value);
        sb.appendChar('}');
        return sb.toString();
    }

    @Override
    public final Object[] toArray() {
        Object[] objArr = new Object[this.size];
        copyInto(objArr, 0);
        return objArr;
    }

    @Override
    public final ChannelIterator iterator() {
        return listIterator();
    }

    @Override
    public final ChildListIterator listIterator() {
        // An empty list returns a shared empty iterator instead of a new one.
        if (isEmpty()) {
            return AnalyticsTracker.EMPTY_ITERATOR;
        }
        return new LinkedListIterator(this);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
