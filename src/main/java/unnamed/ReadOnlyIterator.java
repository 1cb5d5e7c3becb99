/*
 * Iterates read-only in one of two modes chosen by the constructor. Mode 0 wraps an Iterator and
 * yields each element paired with its running index as an IndexedItem, and mode 1 walks an Object
 * array. Removal throws in both modes.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ReadOnlyIterator implements Iterator, GeneratorState {
	public final int mode;

	public final Object source;
	public int position;

	@Override
	public boolean hasNext() {
		switch (this.mode) {
			case 0:
				return ((Iterator) this.source).hasNext();
			default:
				return this.position < ((Object[]) this.source).length;
		}
	}

	@Override
	public Object next() {
		switch (this.mode) {
			case 0:
				int i = this.position;
				this.position = i + 1;
				// After Integer.MAX_VALUE elements the counter wraps to a negative value, which
				// goes to AppUtils2.throwIndexOverflow instead of yielding a negative index.
				if (i < 0) {
					AppUtils2.throwIndexOverflow();
					throw null;
				}
				return new IndexedItem(i, ((Iterator) this.source).next());
			default:
				try {
					int i2 = this.position;
					this.position = i2 + 1;
					return ((Object[]) this.source)[i2];
				} catch (ArrayIndexOutOfBoundsException e) {
					// Undoing the increment leaves position at the array length, so hasNext stays
					// false and repeated calls keep throwing.
					this.position--;
					throw new NoSuchElementException(e.getMessage());
				}
		}
	}

	@Override
	public void remove() {
		switch (this.mode) {
			case 0:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
			default:
				throw new UnsupportedOperationException("Operation is not supported for read-only collection");
		}
	}

	public ReadOnlyIterator(Iterator iterator) {
		this.mode = 0;
		this.position = 0;
		this.source = iterator;
	}

	public ReadOnlyIterator(Object[] objArr) {
		this.mode = 1;
		this.position = 0;
		this.source = objArr;
	}
}
