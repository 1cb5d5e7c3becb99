/*
 * Circular doubly linked list that keeps removed nodes in a singly chained pool for reuse. head is
 * the first node and head.prev is the last, so add links each node in just before head as the new
 * tail. removeEntry unlinks a node and may pool it; obtainEntry reuses a pooled node before
 * allocating. size must match the ring, since every walk counts steps by size instead of looking
 * for a null end.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class PooledLinkedList implements ChildList {
    /**
     * Incremented by obtainEntry and removeEntry, so once per add or removal.
     */
    public int modCount = 0;
    public int size = 0;
    /**
     * Number of nodes in pool; obtainEntry tests this count instead of checking pool for null, so
     * the two must stay in step.
     */
    public int poolSize = 0;
    /**
     * First node, or null when empty; its prev is the last node.
     */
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
            // The ring closes on itself, so the last element sits just before head.
            return ((ListNode) this.head.prev).value;
        }
        throw new NoSuchElementException();
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    public final Object elementAt(int index) {
        return entryAt(index).value;
    }

    public final ListNode entryAt(int index) {
        // Negative or too-large indexes skip to the exception below, whose message names the index
        // and the size.
        if (index >= 0 && index < this.size) {
            ListNode listNode = this.head;
            // Walks forward for the first half, else backward from head, e.g. size 10, index 7 takes
            // 3 prev steps.
            if (index <= this.size >>> 1) {
                for (int step = 0; step < index; step++) {
                    listNode = (ListNode) listNode.next;
                }
                return listNode;
            }
            int stepsBack = this.size - index;
            for (int step = 0; step < stepsBack; step++) {
                listNode = (ListNode) listNode.prev;
            }
            return listNode;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Linkedlist does not have an entry ");
        sb.append(index);
        sb.append(". Size is ");
        sb.append(this.size);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    @Override
    public final void addLast(Object obj) {
        add(obj);
    }

    public final void removeEntry(ListNode listNode) {
        this.modCount++;
        // Size drops first, so remaining is the count left and 0 means the list is now empty.
        int remaining = this.size - 1;
        this.size = remaining;
        if (remaining == 0) {
            this.head = null;
        } else {
            ((ListNode) listNode.next).prev = (ListNode) listNode.prev;
            ((ListNode) listNode.prev).next = (ListNode) listNode.next;
            // Moving head to its successor keeps head.prev pointing at the tail.
            if (this.head == listNode) {
                this.head = (ListNode) listNode.next;
            }
        }
        // The pool grows while it holds fewer than 8 nodes or fewer than remaining/128, e.g. 2048
        // elements left allow up to 16; otherwise the node is not kept.
        if (this.poolSize < 8 || this.poolSize < remaining / 128) {
            this.poolSize++;
            listNode.next = this.pool;
            listNode.prev = null;
            listNode.value = null;
            this.pool = listNode;
        }
    }

    public final ListNode obtainEntry(Object value) {
        this.modCount++;
        // size counts the element before the node is linked, so every caller must link the node,
        // as add does straight away.
        this.size++;
        if (this.poolSize == 0) {
            return new ListNode(value);
        }
        ListNode listNode = this.pool;
        this.pool = (ListNode) listNode.next;
        this.poolSize--;
        listNode.value = value;
        return listNode;
    }

    @Override
    public final boolean add(Object obj) {
        ListNode entry = obtainEntry(obj);
        ListNode first = this.head;
        // A lone node forms a ring by pointing to itself both ways.
        if (first == null) {
            this.head = entry;
            entry.next = entry;
            entry.prev = entry;
        } else {
            // entry.prev must read first.prev before first.prev is overwritten, which places the
            // node between the old tail and head.
            entry.next = first;
            entry.prev = (ListNode) first.prev;
            first.prev = entry;
            ((ListNode) entry.prev).next = entry;
        }
        return true;
    }

    public final boolean removeElement(Object obj) {
        ListNode listNode = this.head;
        ListNode found = null;
        int index = 0;
        // Only the first match is removed; null matches by identity, other values match by
        // identity or equals, and false means no match was found.
        if (obj == null) {
            while (true) {
                if (index >= this.size) {
                    break;
                } else if (listNode.value == null) {
                    found = listNode;
                    break;
                } else {
                    listNode = (ListNode) listNode.next;
                    index++;
                }
            }
        } else {
            while (true) {
                if (index >= this.size) {
                    break;
                }
                Object value = listNode.value;
                if (obj == value || obj.equals(value)) {
                    found = listNode;
                    break;
                } else {
                    listNode = (ListNode) listNode.next;
                    index++;
                }
            }
        }
        if (found == null) {
            return false;
        }
        removeEntry(found);
        return true;
    }

    @Override
    public final boolean addAll(Filter2 elements) {
        // The argument is cast to PooledLinkedList, so any other Filter2 throws
        // ClassCastException.
        ChannelIterator listIterator = ((PooledLinkedList) elements).listIterator();
        while (listIterator.hasNext()) {
            add(listIterator.next());
        }
        return true;
    }

    /**
     * Returns the element count, not the end index; the array needs room for offset plus size
     * entries.
     */
    public final int copyInto(Object[] array, int offset) {
        ListNode listNode = this.head;
        int copied = 0;
        int index = offset;
        while (true) {
            // With offset 2 and size 3, slots 2 to 4 are filled and 3 is returned.
            int size = this.size;
            if (copied >= size) {
                return size;
            }
            array[index] = listNode.value;
            listNode = (ListNode) listNode.next;
            copied++;
            index++;
        }
    }

    @Override
    public final int toArray(Object[] array) {
        return copyInto(array, 0);
    }

    @Override
    public final String toString() {
        // Elements are joined by commas without spaces, e.g. {a,b,c}; the loop writes all but the
        // last element, which is appended just before the closing brace.
        if (this.size == 0) {
            return "{}";
        }
        StringBuilderLite sb = new StringBuilderLite();
        ListNode listNode = this.head;
        sb.appendChar('{');
        int i = 0;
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
        Object[] array = new Object[this.size];
        copyInto(array, 0);
        return array;
    }

    @Override
    public final ChannelIterator iterator() {
        return listIterator();
    }

    @Override
    public final ChildListIterator listIterator() {
        // Empty lists return the shared AnalyticsTracker.EMPTY_ITERATOR instead of allocating an
        // iterator.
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
