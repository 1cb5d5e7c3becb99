/*
 * Keeps key-value pairs in insertion order in a doubly linked list whose iterators stay usable
 * while entries are removed. Every iterator is registered as a ModificationListener, and remove
 * notifies each registered one before unlinking the node, so each can step its cursor off it.
 * Lookups scan the list with equals, and put never overwrites an existing value.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * LinkedList, which never invalidates any iterator.
 */
@SuppressWarnings("WeakerAccess")
public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

	/**
	 * First inserted node; head and tail are both null when the map is empty.
	 */
	public Node<K, V> head;
	public Node<K, V> tail;
	public int size;
	/**
	 * Weak keys mean that registering an iterator does not keep it alive, so unreferenced
	 * iterators drop out of removal notices; the Boolean values are never read.
	 */
	public WeakHashMap<ModificationListener<K, V>, Boolean> iterators = new WeakHashMap();

	/**
	 * Linear scan from head that compares with the stored key's equals; returns null when no node
	 * matches.
	 */
	public Node<K, V> entryFor(K key) {
		Node node = this.head;
		while ((node != null) && (!node.key.equals(key))) {
			node = node.next;
		}
		return node;
	}

	/**
	 * The HeadIterator reads head lazily on its first next(), so it starts from whatever head is
	 * at that moment.
	 */
	public final HeadIterator descendingIterator() {
		HeadIterator descendingIterator = new HeadIterator();
		this.iterators.put(descendingIterator, Boolean.valueOf(false));
		return descendingIterator;
	}

	/**
	 * Captures head and tail now, so the iterator stops at this tail and does not visit entries
	 * appended later.
	 */
	public final Iterator<Map.Entry<K, V>> iterator() {
		SafeIterableMap.AscendingIterator ascendingIterator = new SafeIterableMap.AscendingIterator(this.head,
				this.tail);
		this.iterators.put(ascendingIterator, Boolean.valueOf(false));
		return ascendingIterator;
	}

	/**
	 * Appends at the tail and bumps size without checking for duplicates or notifying iterators,
	 * so callers must check the key first, as put does.
	 */
	public final Node<K, V> addEntry(K key, V value) {
		Node node = new Node(key, value);
		this.size += 1;
		if (this.tail == null) {
			this.head = node;
			this.tail = node;
			return node;
		}
		this.tail.next = node;
		node.prev = this.tail;
		this.tail = node;
		return node;
	}

	/**
	 * An existing key keeps its old value, which is returned; otherwise the pair is appended and
	 * null returned. Example: put(a,1) then put(a,2) returns 1, and a still maps to 1.
	 */
	public V put(K k, V v) {
		SafeIterableMap.Node node = entryFor(k);
		Object value = null;
		if (node != null) {
			value = node.value;
		} else {
			addEntry(k, v);
		}
		return (V) value;
	}

	public V remove(K k) {
		Node node = entryFor(k);
		if (node == null) {
			return null;
		}
		this.size -= 1;
		// Listeners run before the links change, so they can still follow prev and next from the
		// removed node.
		if (!this.iterators.isEmpty()) {
			Iterator listeners = this.iterators.keySet().iterator();
			while (listeners.hasNext()) {
				SafeIterableMap.ModificationListener listener = (SafeIterableMap.ModificationListener) listeners
						.next();
				listener.onNodeRemoved(node);
			}
		}
		if (node.prev != null) {
			node.prev.next = node.next;
		} else {
			this.head = node.next;
		}
		if (node.next != null) {
			node.next.prev = node.prev;
		} else {
			this.tail = node.prev;
		}
		// The removed node's links are cleared after unlinking.
		node.next = null;
		node.prev = null;
		return (V) node.value;
	}

	public final String toString() {
		StringBuilder builder = CommonUtils.newBuilder("[");
		Iterator entries = iterator();
		while (entries.hasNext()) {
			builder.append(((Map.Entry) entries.next()).toString());
			if (entries.hasNext()) {
				builder.append(", ");
			}
		}
		return builder.append("]").toString();
	}

	/**
	 * Sizes are compared first, then both lists are walked in order, so the same pairs inserted in
	 * a different order compare unequal.
	 */
	public final boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof SafeIterableMap)) {
			return false;
		}

		SafeIterableMap otherMap = (SafeIterableMap) other;
		if (this.size != otherMap.size) {
			return false;
		}
		Iterator entries = iterator();
		Iterator otherEntries = otherMap.iterator();
		while (true) {
			if ((!entries.hasNext()) || (!otherEntries.hasNext())) {
				break;
			}
			Map.Entry entry = (Map.Entry) entries.next();
			Object otherEntry = otherEntries.next();
			if (((entry != null) || (otherEntry != null)) && ((entry == null) || (!entry.equals(otherEntry)))) {
				return false;
			}
		}
		return (!entries.hasNext()) && (!otherEntries.hasNext());
	}

	/**
	 * Sums the entry hashes, key hash XOR value hash, so equal maps give equal sums.
	 */
	public final int hashCode() {
		Iterator entries = iterator();
		int i = 0;
		while (entries.hasNext()) {
			i += ((Map.Entry) entries.next()).hashCode();
		}
		return i;
	}

	public static final class Node<K, V> implements Map.Entry<K, V> {
		public final K key;
		public final V value;
		public Node<K, V> next;
		public Node<K, V> prev;

		public Node(K k, V v) {
			this.key = k;
			this.value = v;
		}

		public final K getKey() {
			return this.key;
		}

		public final V getValue() {
			return (V) this.value;
		}

		/**
		 * Entries cannot be changed in place; value is final.
		 */
		public final V setValue(V value) {
			throw new UnsupportedOperationException("An entry modification is not supported");
		}

		public final String toString() {
			return this.key + "=" + this.value;
		}

		public final boolean equals(Object other) {
			if (other == this) {
				return true;
			}
			if (!(other instanceof SafeIterableMap.Node)) {
				return false;
			}
			SafeIterableMap.Node otherNode = (SafeIterableMap.Node) other;
			// Both key and value must be non-null here, because equals and hashCode call methods
			// on them.
			boolean res = (this.key.equals(otherNode.key)) && (this.value.equals(otherNode.value));
			return res;
		}

		public final int hashCode() {
			return this.key.hashCode() ^ this.value.hashCode();
		}
	}

	public static final class AscendingIterator<K, V> extends SafeIterableMap.ListCursor<K, V> {

		public AscendingIterator(SafeIterableMap.Node<K, V> start, SafeIterableMap.Node<K, V> expectedEnd) {
			super(start, expectedEnd);
		}

		@Override
		public final SafeIterableMap.Node<K, V> forward(SafeIterableMap.Node<K, V> entry) {
			return entry.next;
		}

		@Override
		public final SafeIterableMap.Node<K, V> backward(SafeIterableMap.Node<K, V> entry) {
			return entry.prev;
		}
	}

	/**
	 * Mirrors AscendingIterator by swapping the step directions, so it walks from its start node
	 * through prev links.
	 */
	public static final class DescendingIterator<K, V> extends SafeIterableMap.ListCursor<K, V> {

		public DescendingIterator(SafeIterableMap.Node<K, V> start, SafeIterableMap.Node<K, V> expectedEnd) {
			super(start, expectedEnd);
		}

		@Override
		public final SafeIterableMap.Node<K, V> forward(SafeIterableMap.Node<K, V> entry) {
			return entry.prev;
		}

		@Override
		public final SafeIterableMap.Node<K, V> backward(SafeIterableMap.Node<K, V> entry) {
			return entry.next;
		}
	}

	/**
	 * Returns nodes from next up to and including end, stepping with forward. When the end node is
	 * removed, end moves back with backward, so the walk still stops inside the list.
	 */
	public abstract static class ListCursor<K, V> implements Iterator, SafeIterableMap.ModificationListener<K, V> {

		public SafeIterableMap.Node<K, V> end;
		public SafeIterableMap.Node<K, V> next;

		public ListCursor(SafeIterableMap.Node<K, V> start, SafeIterableMap.Node<K, V> expectedEnd) {
			this.end = expectedEnd;
			this.next = start;
		}

		public final boolean hasNext() {
			return this.next != null;
		}

		@Override
		public final void onNodeRemoved(SafeIterableMap.Node<K, V> entry) {
			// If the removed node is both the next and the last node to return, nothing remains
			// and the cursor is finished.
			if ((this.end == entry) && (entry == this.next)) {
				this.next = null;
				this.end = null;
			}
			// Example: list A,B,C with next=B and end=C; removing C sets end=B, so the walk
			// returns B and stops.
			if (this.end == entry) {
				this.end = backward(this.end);
			}
			// end has already been adjusted above. Example: A,B,C with next=B and end=C; removing
			// B moves next to C.
			if (this.next == entry) {
				this.next = (this.next != this.end && this.end != null ? forward(this.next) : null);
			}
		}

		private SafeIterableMap.Node<K, V> nextNode() {
			SafeIterableMap.Node current = this.next;
			SafeIterableMap.Node expectedEnd = this.end;
			// Iteration stops after the end node is returned, and also when end was cleared to
			// null by a removal.
			this.next = ((current == expectedEnd) || (expectedEnd == null) ? null : forward(this.next));
			return current;
		}

		public abstract SafeIterableMap.Node<K, V> forward(SafeIterableMap.Node<K, V> entry);

		public abstract SafeIterableMap.Node<K, V> backward(SafeIterableMap.Node<K, V> entry);

		public final Object next() {
			return nextNode();
		}
	}

	/**
	 * Remembers the last returned node and checks current.next live, so entries appended after
	 * creation are still visited.
	 */
	public final class HeadIterator implements Iterator, SafeIterableMap.ModificationListener<K, V> {
		public boolean atStart = true;
		public SafeIterableMap.Node<K, V> current;

		public final boolean hasNext() {
			if (this.atStart) {
				return SafeIterableMap.this.head != null;
			}
			return (this.current != null) && (this.current.next != null);
		}

		public final Object next() {
			if (this.atStart) {
				this.atStart = false;
				this.current = SafeIterableMap.this.head;
			} else {
				this.current = (this.current != null ? this.current.next : null);
			}
			return this.current;
		}

		@Override
		public final void onNodeRemoved(SafeIterableMap.Node<K, V> entry) {
			// Steps back to prev so that next() continues with the removed node's successor. If
			// there is no prev, atStart makes next() begin again from the new head.
			if (entry == this.current) {
				this.current = this.current.prev;
				this.atStart = (this.current == null);
			}
		}
	}

	public interface ModificationListener<K, V> {
		void onNodeRemoved(SafeIterableMap.Node<K, V> entry);
	}
}
