/*
 * Reverses another ordering by swapping the arguments passed to it; reverse() unwraps instead of
 * nesting, and equality and hash follow the wrapped ordering.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class ReverseOrdering<T> extends Ordering<T> implements Serializable {
    private static final long serialVersionUID = 0;

    public final Ordering<? super T> forwardOrder;

    public ReverseOrdering(Ordering<? super T> forwardOrder) {
        Objects.requireNonNull(forwardOrder);
        this.forwardOrder = forwardOrder;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReverseOrdering) {
            ReverseOrdering other = (ReverseOrdering) obj;
            return this.forwardOrder.equals(other.forwardOrder);
        }
        return false;
    }

    @Override
    public final <S extends T> Ordering<S> reverse() {
        // Reversing a reversed ordering returns the forward one, so reverse().reverse() does not
        // stack wrappers.
        return (Ordering<S>) this.forwardOrder;
    }

    @Override
    public final int compare(T first, T second) {
        // If the forward ordering puts 1 before 2, compare(1, 2) asks it for compare(2, 1) and
        // gets a positive result.
        return this.forwardOrder.compare(second, first);
    }

    @Override
    public final int hashCode() {
        return -this.forwardOrder.hashCode();
    }

    @Override
    public final String toString() {
        return this.forwardOrder + ".reverse()";
    }
}
