package unnamed;

/**
 * Walks a map like the iterator it wraps, but hands each value through convert.
 */
public abstract class ConvertingIterator implements ObjectIterator {
    public final ObjectIterator source;

    public ConvertingIterator(ObjectIterator source) {
        this.source = source;
    }

    public abstract Object convert(Object entry);

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return source.next();
    }

    @Override
    public Object nextValue() {
        return convert(source.nextValue());
    }

    @Override
    public Object value() {
        return convert(source.value());
    }

    @Override
    public Object remove() {
        return convert(source.remove());
    }

    @Override
    public int size() {
        return source.size();
    }
}
