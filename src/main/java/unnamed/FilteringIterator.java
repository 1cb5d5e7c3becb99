/*
 * Filters a source iterator lazily, keeping only items whose predicate result equals the
 * sequence's expectedMatch. initialized holds three states: -1 means not yet looked ahead, 0 means
 * the source is exhausted, and 1 means nextItem holds a match. hasNext and next both look ahead
 * only when the state is -1, so repeated hasNext calls consume no further source items. next
 * returns the held item, drops the reference, and resets the state to -1.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator<T> implements Iterator<T>, GeneratorState {
    public final Iterator<T> iterator;
    public int initialized;
    public T nextItem;
    public final FilteringSequence<T> sequence;

    @Override
    public final T next() {
        if (this.initialized == -1) {
            this.calculateNext();
        }

        if (this.initialized == 0) {
            throw new NoSuchElementException();
        } else {
            T item = this.nextItem;
            this.nextItem = null;
            this.initialized = -1;
            return item;
        }
    }

    public final void calculateNext() {
        Iterator<T> source = this.iterator;

        T item;
        do {
            if (!source.hasNext()) {
                this.initialized = 0;
                return;
            }

            // Items that fail the test are consumed and discarded here.
            item = source.next();
        } while(((Boolean) this.sequence.predicate.invoke(item)).booleanValue() != this.sequence.expectedMatch);

        this.nextItem = item;
        this.initialized = 1;
    }

    public FilteringIterator(FilteringSequence<T> sequence) {
        this.sequence = sequence;
        this.iterator = sequence.source.iterator();
        this.initialized = -1;
    }

    @Override
    public final boolean hasNext() {
        if (this.initialized == -1) {
            this.calculateNext();
        }

        return this.initialized == 1;
    }

    @Override
    public final void remove() {
        // The view is read-only, so removal is always refused.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
