package unnamed;

import java.util.Comparator;

/**
 * An iterable kept in the order of its comparator, which AppUtils2.hasSameComparator compares like
 * a SortedSet's.
 */
public interface SortedCollectionView extends Iterable {

    Comparator comparator();
}
