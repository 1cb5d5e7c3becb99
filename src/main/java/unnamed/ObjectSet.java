/*
 * Builds a set on ObjectHashMap by storing each element as a key with the empty string as its
 * value. Membership, removal, size, hashing and iteration all delegate to the key side of the map.
 */
package unnamed;

import java.io.Serializable;

/**
 * An object set which allows for fast membership and iteration.
 */
public final class ObjectSet implements Predicate3, Serializable {
  public final ObjectHashMap backingMap;

  public ObjectSet() {
    backingMap = new ObjectHashMap();
  }

  public ObjectSet(final int capacity) {
    backingMap = new ObjectHashMap(capacity);
  }

  @Override
  public final ChannelIterator elementIterator() {
    return newIterator();
  }

  @Override
  public final boolean matches(final Object element) {
    // Adds the element and returns true only when put gives back null; every stored value is the
    // non-null empty string, so a non-null result means the element was already present.
    return backingMap.put(element, "") == null;
  }

  @Override
  public final boolean equals(final Object other) {
    if (!(other instanceof ObjectSet))
      return false;

    return backingMap.equals(((ObjectSet)other).backingMap);
  }

  @Override
  public final int hashCode() {
    // Reads the map's hashAccumulator field directly instead of hashing the elements here.
    return backingMap.hashAccumulator;
  }

  @Override
  public final int toArray(final Object[] target) {
    // Keys are written from index 0 of target, and writeKeys' int result is returned unchanged.
    return backingMap.writeKeys(target, 0);
  }

  @Override
  public final Object getFirst() {
    return backingMap.firstKey();
  }

  @Override
  public final Object[] toArray() {
    return backingMap.toArray();
  }

  @Override
  public final boolean isEmpty() {
    return backingMap.isEmpty();
  }

  @Override
  public final int size() {
    return backingMap.size;
  }

  public final boolean removeElement(final Object element) {
    return backingMap.remove(element) != null;
  }

  public final ChildListIterator newIterator() {
    return backingMap.iterator();
  }
}
