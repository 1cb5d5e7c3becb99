package unnamed;

/**
 * An ordered list of elements, such as a node's children.
 */
public interface ChildList extends Filter2 {
    boolean add(Object element);

    boolean addAll(Filter2 elements);

    void addLast(Object element);

    ChannelIterator iterator();

    ChannelIterator listIterator();

    // Copies the elements into the array and returns how many were written.
    int toArray(Object[] destination);

    Object getFirst();

    Object last();

    default boolean containsKey(Object element) {
        ChannelIterator it = iterator();
        while (it.hasNext()) {
            if (java.util.Objects.equals(it.next(), element)) {
                return true;
            }
        }
        return false;
    }
}
