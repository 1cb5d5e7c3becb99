package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Supplies bytes that can be read into a buffer.
 */
public interface ByteSource extends Closeable {

    /**
     * Returns the time-out for this source.
     */
    ReadTimeout timeout();

    /**
     * Reads up to {@code byteCount} bytes into {@code sink}.
     *
     * @param sink the sink to append to.
     * @param byteCount the number of bytes to read
     */
    long read(Buffer2 sink, long byteCount) throws IOException;

    /**
     * Closes this source.
     */
    @Override
    void close() throws IOException;
}
