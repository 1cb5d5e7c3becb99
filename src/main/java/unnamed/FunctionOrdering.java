/*
 * Orders values of type F by mapping each one through a function and comparing the results with
 * another ordering. Two instances are equal when both their functions and their orderings are
 * equal, and the hash combines the same pair, so equals and hashCode agree.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public final class FunctionOrdering<F, T> extends OrderingBase<F> implements Serializable
{
    public final Mapper<F, ? extends T> function;
    public final OrderingBase<T> ordering;
    private static final long serialVersionUID = 0L;

    public FunctionOrdering(final Mapper<F, ? extends T> mapper, final OrderingBase<T> ordering)
    {
        function = Objects.requireNonNull(mapper);
        this.ordering = ordering;
    }

    @Override
    public final int compare(final F a, final F b)
    {
        // The function runs once per argument on every comparison, so a costly mapper is paid
        // again on each compare call during a sort.
        return ordering.compare(function.apply(a), function.apply(b));
    }

    @Override
    public final boolean equals(final Object obj)
    {
        if (obj == this)
            return true;
        if (obj instanceof FunctionOrdering)
        {
            final FunctionOrdering<?, ?> that = (FunctionOrdering<?, ?>) obj;
            return function.equals(that.function) && ordering.equals(that.ordering);
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        return Arrays.hashCode(new Object[] { function, ordering });
    }

    @Override
    public final String toString()
    {
        return ordering + ".onResultOf(" + function + ")";
    }
}
