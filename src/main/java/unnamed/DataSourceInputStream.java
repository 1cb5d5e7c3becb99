/*
 * Reads a data source through the InputStream API. The first read passes dataSpec to the source's
 * a method exactly once, every read forwards to the source's read, and close closes the source at
 * most once.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class DataSourceInputStream extends InputStream {
    public final androidx.media3.datasource.a dataSource;
    public final DataSpec dataSpec;
    public final byte[] oneByteBuffer;
    public boolean opened = false;
    public boolean closed = false;

    public DataSourceInputStream(androidx.media3.datasource.a dataSource, DataSpec dataSpec) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.oneByteBuffer = new byte[1];
    }

    @Override
    public final void close() throws IOException {
        if (!this.closed) {
            this.dataSource.close();
            this.closed = true;
        }
    }

    @Override
    public final int read() throws IOException {
        // Masks with 255 because bytes are signed; a stored byte of -1 would otherwise look like
        // end of stream.
        if (read(this.oneByteBuffer) != -1) {
            return this.oneByteBuffer[0] & 255;
        }
        return -1;
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        return read(bArr, 0, bArr.length);
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        // Any read after close fails this state check.
        Assertions.checkState(!this.closed);
        if (!this.opened) {
            this.dataSource.a(this.dataSpec);
            this.opened = true;
        }
        int read = this.dataSource.read(bArr, i, i2);
        if (read == -1) {
            return -1;
        }
        return read;
    }
}
