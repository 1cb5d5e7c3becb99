/*
 * Declares a byte sink that is opened with a DataSpec, written in ranges, then closed.
 */
package unnamed;

import java.io.IOException;

public interface DataSink {

    public interface Listener {
    }

    void close() throws IOException;

    void open(DataSpec dataSpec) throws IOException;

    void write(byte[] buffer, int offset, int length) throws IOException;
}
