/*
 * A lazy filtered view of a TypedIterable; each iterator() call starts a fresh FilteringIterator
 * on a new source iterator, and since expectedMatch is always true, items the predicate accepts
 * are kept.
 */
package unnamed;

import java.util.Iterator;

public final class FilteringSequence<T> implements TypedIterable<T> {
    public final TypedIterable<T> source;
    public final boolean expectedMatch;
    public final sn0<T, Boolean> predicate;

    @Override
    public final Iterator<T> iterator() {
        return new FilteringIterator<>(this);
    }

    public FilteringSequence(TypedIterable<T> source, sn0<T, Boolean> predicate) {
        tc0.m(predicate, "predicate");
        this.source = source;
        this.expectedMatch = true;
        this.predicate = predicate;
    }
}
