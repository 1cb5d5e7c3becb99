package unnamed;

/**
 * Iterator over a list that can take out the element it returned last.
 */
public interface ChildListIterator extends ContainerIterator {
    // Removes the element last returned by next() and gives it back.
    Object remove();
}
