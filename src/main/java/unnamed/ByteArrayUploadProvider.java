/*
 * Supplies a fixed byte array as an upload body for Chromium's network stack. getLength reports
 * the array size, read copies the next chunk into the buffer the stack gives and advances
 * position, and rewind sets position back to 0 so the whole body can be sent again.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataSink;

public final class ByteArrayUploadProvider extends UploadDataProvider {

    public final byte[] data;
    public int position;

    public ByteArrayUploadProvider(byte[] data) {
        this.data = data;
    }

    @Override
    public final long getLength() {
        return (long) this.data.length;
    }

    @Override
    public final void read(UploadDataSink uploadDataSink, ByteBuffer byteBuffer) throws IOException {
        // Copies as much as fits, capped by what is left: with 10 bytes left and 4 free in the
        // buffer, 4 are copied and position moves by 4.
        int min = Math.min(byteBuffer.remaining(), this.data.length - this.position);
        byteBuffer.put(this.data, this.position, min);
        this.position += min;
        uploadDataSink.onReadSucceeded(false);
    }

    @Override
    public final void rewind(UploadDataSink uploadDataSink) throws IOException {
        this.position = 0;
        uploadDataSink.onRewindSucceeded();
    }
}
