/*
 * Lets a subclass act as a java.util.List by implementing only count() and getItem(), to which the
 * final size() and get() delegate.
 */
package unnamed;

import java.util.AbstractList;

public abstract class BaseList<E> extends AbstractList<E> implements MappedMarker {
    public abstract int count();

    public abstract E getItem(int position);

    @Override
    public final E get(int index) {
        return this.getItem(index);
    }

    @Override
    public final int size() {
        return this.count();
    }
}
