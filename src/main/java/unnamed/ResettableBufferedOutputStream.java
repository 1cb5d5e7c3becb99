/*
 * Buffered output stream that can be pointed at a new target after close, so one buffer is reused
 * across streams. close flushes and closes the current target. reset is checked against the closed
 * flag; it swaps in a new target and empties the buffer.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ResettableBufferedOutputStream extends BufferedOutputStream {
    public boolean closed;

    public ResettableBufferedOutputStream(OutputStream outputStream) {
        super(outputStream);
    }

    public ResettableBufferedOutputStream(OutputStream outputStream, int i) {
        super(outputStream, i);
    }

    public final void reset(OutputStream outputStream) {
        Assertions2.checkState(this.closed);
        this.out = outputStream;
        // Zeroing count discards any bytes still buffered for the old target.
        this.count = 0;
        this.closed = false;
    }

    @Override
    public final void close() throws IOException {
        // Both the flush and the target's close are attempted. The first failure is kept and
        // rethrown after both have run, so a failed flush still closes the target.
        this.closed = true;
        Throwable th = null;
        try {
            flush();
        } catch (Throwable th2) {
            if (th == null) {
                th = th2;
            }
        }
        try {
            this.out.close();
        } catch (Throwable th3) {
            if (th == null) {
                th = th3;
            }
        }
        if (th != null) {
            int sentinel = ArrayUtil.sentinel;
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
