package unnamed;

import java.util.NoSuchElementException;

/**
 * The iterator that empty collections share: it has no elements, so next() and nextValue()
 * throw and the entry readers give null.
 */
public final class EmptyIterator implements ObjectIterator {
    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }

    @Override
    public Object nextValue() {
        throw new NoSuchElementException();
    }

    @Override
    public Object value() {
        return null;
    }

    @Override
    public Object remove() {
        return null;
    }

    @Override
    public int size() {
        return 0;
    }
}
