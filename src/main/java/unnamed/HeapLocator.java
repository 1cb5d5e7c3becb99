package unnamed;

/**
 * An element of a LocatorHeap that knows its own slot and heap, so the heap can find and remove it
 * directly. The heap orders elements by getValue.
 */
public interface HeapLocator {
    int getIndex();

    void setIndex(int index);

    boolean belongsTo(LocatorHeap heap);

    void setHeap(LocatorHeap heap);

    Object getValue();
}
