/*
 * Exposes a SequenceSource as an Iterable; each iterator() call returns whatever the delegate's
 * iterator() gives.
 */
package unnamed;

import java.util.Iterator;

public final class DelegatingIterable implements Iterable<Object>, GeneratorState {

	public final SequenceSource delegate;

	public DelegatingIterable(SequenceSource delegate) {
		this.delegate = delegate;
	}

	// iterator function
	@Override
	public final Iterator<Object> iterator() {
		return this.delegate.iterator();
	}

}
