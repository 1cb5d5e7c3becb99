/*
 * Wraps another iterator and passes each element it returns through the subclass's transform,
 * while hasNext and remove go straight to the wrapped iterator, so removal follows its rules.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

public abstract class TransformingIterator<F, T> implements Iterator<T> {
    public final Iterator<? extends F> backingIterator;

    public abstract T transform(F f);

    @Override
    public final boolean hasNext() {
        return this.backingIterator.hasNext();
    }

    @Override
    public final T next() {
        return transform(this.backingIterator.next());
    }

    @Override
    public final void remove() {
        this.backingIterator.remove();
    }

    public TransformingIterator(Iterator<? extends F> it) {
        // Rejects a null backing iterator at construction.
        Objects.requireNonNull(it);
        this.backingIterator = it;
    }
}
