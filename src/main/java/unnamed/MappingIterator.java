/*
 * Read-only iterator behind MappingIterable. hasNext defers to the source iterator, next pulls one
 * source element and returns the transform's result, and remove always throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;

public final class MappingIterator implements Iterator, MappedMarker {
    public final Iterator sourceIterator;
    public final MappingIterable mappingIterable;

    public MappingIterator(MappingIterable mappingIterable) {
        super();
        this.mappingIterable = mappingIterable;
        this.sourceIterator = mappingIterable.source.iterator();
    }

    @Override
    public final Object next() {
        // The transform runs again on every pass, so its results are not cached between
        // iterations.
        return ((UnaryFunction) mappingIterable.transform).invoke(sourceIterator.next());
    }

    @Override
    public final boolean hasNext() {
        return sourceIterator.hasNext();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
