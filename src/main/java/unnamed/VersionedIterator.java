/*
 * Walks a RingBuffer by index. firstPending tells whether the element at index has already been
 * returned: next either returns that element or moves index forward by one first. remove deletes
 * the element at index, sets firstPending so the element now at that index comes next, and copies
 * list.modCount into expectedVersion so the iterator stays usable.
 */
package unnamed;

import java.util.NoSuchElementException;

/**
 * Fail-fast iterator over a RingBuffer. Any change made outside remove makes the next call
 * fail in checkVersion.
 */
public final class VersionedIterator implements ChildListIterator {
  public final RingBuffer list;

  /**
      * Expected version.
   */
  public int expectedVersion;

  /**
      * Index of the current element.
   */
  public int index;

  /**
      * Whether the element at index has not been returned yet.
   */
  public boolean firstPending;
  /**
   * Holds the element taken by the last remove. remove before any next returns null, and a second
   * remove in a row returns the same value again without deleting anything.
   */
  public Object lastValue;

  public VersionedIterator(RingBuffer list) {
    this.list = list;
    this.firstPending = true;
    this.lastValue = null;
    this.index = 0;
    this.expectedVersion = list.modCount;
  }

  @Override
  public boolean hasNext() {
    checkVersion();
    if (firstPending) {
      // Example with size 3: after the element at index 2 has been returned, firstPending is false
      // and 2 + 1 < 3 fails, so hasNext is false.
      return index < list.size;
    } else {
      return index + 1 < list.size;
    }
  }

  @Override
  public Object next() {
    checkVersion();
    if (firstPending) {
      if (index >= list.size) {
        throw new NoSuchElementException();
      }
      firstPending = false;
      lastValue = null;
      return list.getUnchecked(index);
    } else {
      if (index + 1 >= list.size) {
        throw new NoSuchElementException();
      }
      index++;
      return list.getUnchecked(index);
    }
  }

  @Override
  public int size() {
    return list.size;
  }

  public void checkVersion() {
    if (expectedVersion != list.modCount) {
      // A mismatch is reported through Assertions.checkState, with the list version, the expected
      // version, the size and the index in the message.
      Assertions.checkState(false, "Concurrent error. Version is " + list.modCount + " expected " + expectedVersion + ". Size=" + list.size + ". Index=" + index);
    }
  }

  @Override
  public Object remove() {
    checkVersion();
    if (firstPending) {
      return lastValue;
    }
    firstPending = true;
    lastValue = list.getUnchecked(index);
    list.removeAt(index);
    // The iterator's own removal changes modCount, so expectedVersion is refreshed to keep later
    // calls from failing checkVersion.
    expectedVersion = list.modCount;
    return lastValue;
  }
}
