/*
 * Orders Comparable values in descending natural order by calling compareTo with the arguments
 * swapped, and deserializes to one shared instance.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

/** An ordering that uses the reverse of the natural order of the values. */
public final class ReverseNaturalOrdering extends Ordering
        implements Serializable {

    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

    @Override
    public final int compare(Object left, Object right) {
        Comparable leftValue = (Comparable) left;
        Comparable rightValue = (Comparable) right;
        Objects.requireNonNull(leftValue); // right null is caught later
        // Identical references give 0 without calling compareTo. compare(1, 2) evaluates
        // 2.compareTo(1), which is positive, so 1 sorts after 2.
        if (leftValue == rightValue) {
            return 0;
        }

        return rightValue.compareTo(leftValue);
    }

    @Override
    public final Ordering reverse() {
        return NaturalOrdering.INSTANCE;
    }

    @Override
    public final String toString() {
        return "Ordering.natural().reverse()";
    }

    /**
     * Deserialization returns INSTANCE instead of a new copy.
     */
    private Object readResolve() {
        return INSTANCE;
    }


    private static final long serialVersionUID = 0;
}
