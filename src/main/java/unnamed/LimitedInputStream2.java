/*
 * Wraps a stream so that after mark(n), reads, skips and available() never go past n bytes until
 * reset(). clampToLimit trims each request to the remaining budget, and consumeLimit subtracts
 * what the underlying stream actually delivered. A limit of Integer.MIN_VALUE means no mark is
 * active, and calls pass straight through.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream2 extends FilterInputStream {

	/**
	 * Integer.MIN_VALUE is the "unlimited" sentinel; any other value is the count of bytes still
	 * allowed since the last mark.
	 */
	public int limit = Integer.MIN_VALUE;

	public LimitedInputStream2(InputStream inputStream) {
		super(inputStream);
	}

	public final int available() throws IOException {
		return this.limit == -2147483648 ? super.available() : Math.min(this.limit, super.available());
	}

	public final void consumeLimit(long byteCount) {
		// A count of -1 is the end-of-stream result, so nothing is subtracted for it. Example:
		// limit 10 and a read that returns 4 leaves limit 6.
		if ((this.limit != -2147483648) && (byteCount != -1L)) {
			this.limit = ((int) (this.limit - byteCount));
		}
	}

	public final synchronized void mark(int readLimit) {
		super.mark(readLimit);
		this.limit = readLimit;
	}

	public final int read() throws IOException {
		if (clampToLimit(1L) == -1) {
			return -1;
		}
		int i = super.read();
		consumeLimit(1L);
		return i;
	}

	public final synchronized void reset() throws IOException {
		super.reset();
		this.limit = Integer.MIN_VALUE;
	}

	public final long skip(long byteCount) throws IOException {
		byteCount = clampToLimit(byteCount);
		if (byteCount == -1L) {
			return 0L;
		}
		long l = super.skip(byteCount);
		consumeLimit(l);
		return l;
	}

	public final int read(byte[] buffer, int offset, int length) throws IOException {
		length = (int) clampToLimit(length);
		if (length == -1) {
			return -1;
		}
		int bytesRead = super.read(buffer, offset, length);
		consumeLimit(bytesRead);
		return bytesRead;
	}

	public final long clampToLimit(long byteCount) {
		if (this.limit == 0) {
			// Returning -1 reports an exhausted budget: read then returns -1, and skip returns 0.
			return -1L;
		}
		if (this.limit == -2147483648) {
			return byteCount;
		}
		return byteCount > this.limit ? this.limit : byteCount;
	}
}
