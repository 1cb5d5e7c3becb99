/*
 * Wraps another InputStream and forwards every call to it. When a read or skip fails, it records
 * the IOException before rethrowing, so the failure can still be inspected after a caller swallows
 * it. wrapped must be assigned before any call.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * Delegates to a wrapped stream and remembers the last IOException it threw.
 */
public final class ErrorTrackingInputStream extends InputStream {
    /**
     * A shared static deque, created empty with an initial capacity of zero.
     */
    public static final ArrayDeque pool;
    /**
     * Wrapped input stream.
     */
    public InputStream wrapped;

    /**
     * Tracks last error thrown by the wrapped stream.
     */
    public IOException pendingError;

    static {
        char[] hexChars = Util.HEX_CHARS;
        pool = new ArrayDeque<>(0);
    }

    @Override
    public final int read() throws IOException {
        try {
            return wrapped.read();
        } catch (IOException e) {
            // Recorded before the rethrow. No read or skip here ever clears it, so it keeps the
            // most recent failure.
            pendingError = e;
            throw e;
        }
    }

    @Override
    public final void mark(int readLimit) {
        wrapped.mark(readLimit);
    }

    @Override
    public final boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public final synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public final long skip(long j) throws IOException {
        try {
            return wrapped.skip(j);
        } catch (IOException e) {
            pendingError = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        try {
            return wrapped.read(bArr);
        } catch (IOException e) {
            pendingError = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        try {
            return wrapped.read(bArr, i, i2);
        } catch (IOException e) {
            pendingError = e;
            throw e;
        }
    }

    /**
     * available, mark, reset and close pass their failures through without recording them.
     */
    @Override
    public final int available() throws IOException {
        return wrapped.available();
    }

    @Override
    public final void close() throws IOException {
        wrapped.close();
    }
}
