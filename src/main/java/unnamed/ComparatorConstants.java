package unnamed;

/**
 * The shared comparator for sorting attribute names and values (CoreUtils.quickSort, LocatorHeap,
 * NodeComparator).
 */
public final class ComparatorConstants {
    public static final DefaultComparator DEFAULT = new DefaultComparator();

    private ComparatorConstants() {}
}
