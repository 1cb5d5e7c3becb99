/*
 * Input stream wrapper whose reads pass straight to the wrapped stream and return its result
 * unchanged. After any read that returns data rather than end of stream, it requires the listener
 * to be non-null and throws NullPointerException otherwise.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class ListenerInputStream extends FilterInputStream {
    public final ReadListener listener;

    public ListenerInputStream(ReadListener listener, InputStream in) {
        super(in);
        this.listener = listener;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        // Sends whole-array reads through the three-argument method so both share one path.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public final int read(byte[] buffer, int offset, int byteCount)
            throws IOException {
        // A zero-length request returns 0 without touching the wrapped stream.
        if (byteCount == 0) {
            return 0;
        }
        byteCount = in.read(buffer, offset, byteCount);
        if (byteCount >= 0) {
            Objects.requireNonNull(listener);
        }
        return byteCount;
    }

    @Override
    public final int read() throws IOException {
        int result = in.read();
        if (result >= 0) {
            Objects.requireNonNull(listener);
        }
        return result;
    }
}
