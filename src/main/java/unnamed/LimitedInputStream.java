/*
 * Caps reads from a wrapped stream at a byte budget held in remaining. Each read and skip reduces
 * the budget by the bytes that actually passed. Once the budget reaches zero, reads report end of
 * stream. close does nothing, so the underlying stream stays open for its owner.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    public final InputStream delegate;
    public long remaining;

    public LimitedInputStream(InputStream delegate, long limit) {
        this.delegate = delegate;
        this.remaining = limit;
    }

    @Override
    public final int read() throws IOException {
        if (remaining > 0) {
            remaining--;
            return delegate.read();
        }
        return -1;
    }

    @Override
    public final void close() {
        // Don't allow callers to close the underlying stream.
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        long skipped = delegate.skip(Math.min(remaining, byteCount));
        remaining -= skipped;
        return skipped;
    }

    @Override
    public final int read(byte[] buffer, int offset, int byteCount) throws IOException {
        // A zero-length request returns 0 before the end-of-budget check, as the InputStream
        // contract requires.
        if (byteCount == 0) {
            return 0;
        } else if (remaining == 0) {
            return -1;
        }

        // The cast cannot overflow, because it happens only when remaining is below the int
        // byteCount. For example, remaining 100 with byteCount 4096 reads at most 100.
        byteCount = byteCount > remaining ? (int) remaining : byteCount;

        int result = delegate.read(buffer, offset, byteCount);

        // A result of -1 leaves remaining unchanged.
        if (result >= 0) {
            remaining -= result;
        }

        return result;
    }
}
