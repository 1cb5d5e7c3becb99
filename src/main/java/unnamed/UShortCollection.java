/*
 * Read-only Collection over a short array that hands out each element as a UShortValue wrapper.
 * Lookups read the array directly. Iteration and toArray create a new UShortValue per element
 * through the nested iterator, and every method that would change the collection throws
 * UnsupportedOperationException. The array is kept by reference, so later writes to it show
 * through.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.Intrinsics;

public final class UShortCollection implements Collection, GeneratorState {
    /**
     * The caller's array, stored without copying; size, lookups and iteration all read it.
     */
    public final short[] storage;

    @Override
    public boolean add(final Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(final Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean contains(final Object element) {
        // Only UShortValue elements can match; a boxed Short, for instance, returns false.
        if (!(element instanceof UShortValue)) {
            return false;
        }
        return ArrayHelpers.containsShort(this.storage, ((UShortValue) element).data);
    }

    @Override
    public boolean containsAll(final Collection collection) {
        Intrinsics.checkParameterIsNotNull(collection, "elements");
        final short[] storage = this.storage;
        // An empty argument collection yields true without reading storage.
        final boolean b = collection.isEmpty();
        boolean b2 = true;
        if (!b) {
            for (final Object next : collection) {
                // Stops at the first element that is not a UShortValue or is not in storage, and
                // the result becomes false.
                if (!(next instanceof UShortValue) || !ArrayHelpers.containsShort(storage, ((UShortValue) next).data)) {
                    b2 = false;
                    break;
                }
            }
        }
        return b2;
    }

    public int size() {
        return this.storage.length;
    }

    @Override
    public boolean isEmpty() {
        return this.storage.length == 0;
    }

    @Override
    public boolean remove(final Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(final Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(final Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object[] toArray() {
        // Builds the array by iterating, so it holds UShortValue objects rather than raw shorts.
        return CollectionToArray.toArray(this);
    }

    @Override
    public Object[] toArray(final Object[] array) {
        Intrinsics.checkParameterIsNotNull(array, "array");
        return CollectionToArray.toArray(this, array);
    }

    @Override
    public Iterator<UShortValue> iterator() {
        return new UShortIterator(this.storage);
    }

    public UShortCollection(final short[] arg) {
        this.storage = arg;
    }

    @Override
    public boolean equals(final Object o) {
        final short[] arg = this.storage;
        // Intrinsics.areEqual uses the array's own equals, which compares references, so two
        // collections are equal only when they share one array instance.
        return o instanceof UShortCollection && Intrinsics.areEqual(arg, ((UShortCollection) o).storage);
    }

    @Override
    public int hashCode() {
        // Content-based: for storage {1, 2} the hash is 31 * (31 * 1 + 1) + 2 = 994.
        return Arrays.hashCode(this.storage);
    }

    @Override
    public String toString() {
        // Values print as signed numbers; {1, -1} gives "UShortArray(storage=[1, -1])".
        final StringBuilder sb = StringHelper.builderOf("UShortArray(storage=");
        sb.append(Arrays.toString(this.storage));
        sb.append(')');
        return sb.toString();
    }

    public static final class UShortIterator implements Iterator, GeneratorState {
        /**
         * Starts at 0 and advances by one on each next; it never resets.
         */
        public int index;
        public final short[] array;

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        public boolean hasNext() {
            return this.index < this.array.length;
        }

        @Override
        public Object next() {
            // Reading past the end throws NoSuchElementException whose message is the index, such
            // as "3" for a three-element array.
            if (this.index >= this.array.length) {
                throw new NoSuchElementException(String.valueOf(this.index));
            }
            final short[] array = this.array;
            final int index = this.index;
            this.index = index + 1;
            // Each call wraps the current short in a new UShortValue.
            return new UShortValue(array[index]);
        }

        public UShortIterator(final short[] array) {
            Intrinsics.checkParameterIsNotNull(array, "array");
            this.array = array;
        }
    }
}
