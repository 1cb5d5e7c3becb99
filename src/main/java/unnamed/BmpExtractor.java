/*
 * Reads BMP images by forwarding sniff, init, read and seek straight to one SignatureExtractor
 * built in the constructor. This class itself supplies only an empty sniff-failure list, itself as
 * the underlying extractor and a release that does nothing.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class BmpExtractor implements ContainerExtractor {

	public final SignatureExtractor delegate;

	public BmpExtractor() {
		// Built with 16973, 2 and the MIME type image/bmp; every sniff and read result comes from
		// it.
		this.delegate = new SignatureExtractor(16973, 2, "image/bmp");
	}

	@Override
	public final List getSniffFailures() {
		int ignored = com.google.common.collect.e.a_4;
		return com.google.common.collect.l.EMPTY;
	}

	@Override
	public final ContainerExtractor getUnderlying() {
		return this;
	}

	@Override
	public final int read(ExtractorInput input, PositionHolder positionHolder) throws IOException {
		return delegate.read(input, positionHolder);
	}

	@Override
	public final boolean sniff(ExtractorInput input) throws IOException {
		return delegate.sniff(input);
	}

	@Override
	public final void seek(long position, long timeUs) {
		delegate.seek(position, timeUs);
	}

	@Override
	public final void init(Context2 output) {
		delegate.init(output);
	}

	@Override
	public final void release() {
	}
}
