/*
 * Adapts an iterator over Map entries so that it yields each entry's value.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntryValueIterator extends TransformingIterator {
	public EntryValueIterator(Iterator iterator) {
		super(iterator);
	}

	@Override
	public final Object transform(Object entry) {
		return ((Map.Entry) entry).getValue();
	}
}
