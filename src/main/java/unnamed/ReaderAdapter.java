/*
 * onChained stores the given reader in the SourceReader's reader field; ci goes to the superclass.
 */
package unnamed;

public final class ReaderAdapter extends AutoDetectReader {
	public final SourceReader cast;

	public ReaderAdapter(final SourceReader sr, final AutoDetectReader ci) {
		super(ci);
		this.cast = sr;
	}

	@Override
	public final void onChained(final CharEncoding reader) {
		this.cast.reader = reader;
	}
}
