/*
 * Converts each entry from the wrapped iterator to its value by casting it to ValueEntry.
 */
package unnamed;

public final class ResultValueMapper extends ConvertingIterator {

	public ResultValueMapper(final ObjectIterator hashIterator) {
		super(hashIterator);
	}

	@Override
	public final Object convert(final Object entry) {
		return ((ValueEntry) entry).getValue();
	}
}
