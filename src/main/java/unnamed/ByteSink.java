/*
 * Declares a closable, flushable destination that takes a given number of bytes from a Buffer2
 * source and exposes a timeout policy.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface ByteSink extends Closeable, Flushable {

    void write(Buffer2 source, long byteCount) throws IOException;

    TimeoutPolicy timeout();

    @Override
    void flush() throws IOException;

    @Override
    void close() throws IOException;
}
