package unnamed;

/**
 * The common base of the prirono collections: a sized group of elements that can be copied out.
 */
public interface Filter2 {
    Object[] toArray();

    boolean isEmpty();

    int size();
}
