package unnamed;

/**
 * A Filter2 that can also test a single value directly.
 */
public interface Predicate3 extends Filter2 {
    boolean matches(Object value);

    Object getFirst();

    // Copies the elements into the array and returns how many were written.
    int toArray(Object[] array);

    ChannelIterator elementIterator();
}
