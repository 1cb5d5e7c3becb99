/*
 * Read-only ordered map whose keys and values come from an ObjectHashMap of TimedLocator wrappers,
 * with each value unwrapped on lookup. Size, emptiness, key lookup and key export all go through
 * entries. Only firstKey reads the separate LocatorHeap, taking the item at its top. Both iterator
 * forms wrap the entries iterator in a ResultValueMapper, or return a shared empty iterator when
 * there are no entries.
 */
package unnamed;

public final class OrderedHashMap implements AttributeMap {
   public final RingBuffer hashes;
   public final ObjectHashMap entries;
   public final LocatorHeap order;

   public OrderedHashMap() {
      this.hashes = new RingBuffer(16);
      this.entries = new ObjectHashMap();
      this.order = new LocatorHeap();
   }

   @Override
   public final Object[] toArray() {
      // The array is sized to the entry count and filled with keys from index 0, so it holds keys,
      // not values.
      Object[] array = new Object[entries.size];
      fillArray(array, 0);
      return array;
   }

   @Override
   public final AttributeIterator iterator() {
      // An empty map hands back the shared empty iterator instead of allocating a wrapper.
      return this.isEmpty() ? AnalyticsTracker.EMPTY_ITERATOR : new ResultValueMapper(this.entries.iterator());
   }

   @Override
   public final AttributeIterator snapshot() {
      // Builds exactly what iterator() builds, over the live entries.
      return this.isEmpty()
            ? AnalyticsTracker.EMPTY_ITERATOR
            : new ResultValueMapper(this.entries.iterator());
   }

   @Override
   public final Object get(Object key) {
      // Entries hold TimedLocator wrappers, so both a missing key and a missing entry give null.
      TimedLocator he = (TimedLocator)this.entries.get(key);
      return he == null ? null : he.getValue();
   }

   @Override
   public final Object firstKey() {
      LocatorHeap order = this.order;
      TimedLocator he;
      // the heap is 1-based, so its top is at index 1
      if (order.size == 0) {
         he = null;
      } else {
         he = (TimedLocator) order.heap[1];
      }
      // Returns the item of the top locator, or null when the heap has no elements.
      return he == null ? null : he.getItem();
   }

   @Override
   public final int size() {
      return this.entries.size;
   }

   @Override
   public final boolean containsKey(Object key) {
      return this.entries.containsKey(key);
   }

   public final AttributeIterator simpleIterator() {
      return this.iterator();
   }

   @Override
   public final int keysToArray(Object[] dest) {
      return fillArray(dest, 0);
   }

   /**
    * count is the first index of array to write; the result is whatever writeKeys reports.
    */
   public final int fillArray(Object[] array, int count) {
      return entries.writeKeys(array, count);
   }

   @Override
   public final boolean isEmpty() {
      return this.entries.isEmpty();
   }
}
