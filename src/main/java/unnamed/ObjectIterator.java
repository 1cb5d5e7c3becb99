package unnamed;

/**
 * Map iterator that can also step straight to the next value and take out the current entry.
 */
public interface ObjectIterator extends AttributeIterator, ChildListIterator {
    int KIND = 2;

    Object nextValue();
}
