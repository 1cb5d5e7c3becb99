package unnamed;

/**
 * Orders Comparable values, such as attribute names and values, by their natural order; null
 * comes first.
 */
public final class DefaultComparator implements ObjectComparator {

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2) {
            return 0;
        }
        if (o1 == null) {
            return -1;
        }
        if (o2 == null) {
            return 1;
        }
        return ((Comparable) o1).compareTo(o2);
    }
}
