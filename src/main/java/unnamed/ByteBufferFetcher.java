package unnamed;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * A {@link DataRewinder} that resets a {@link ByteBuffer} to its start
 * before handing it out.
 * <p>
 * </p>
 * Note - the buffer is shared so modifying the returned buffer in any way could modify the original data.
 *
 */
public final class ByteBufferFetcher implements DataRewinder {

    public static final class Factory implements DataRewinder.Factory {

        @Override
        public DataRewinder build(Object data) {
            // The data is cast without a check, so anything but a ByteBuffer throws
            // ClassCastException.
            ByteBuffer buffer = (ByteBuffer) data;
            return new ByteBufferFetcher(buffer);
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
    public final ByteBuffer buffer;

    public ByteBufferFetcher(ByteBuffer buffer) {
        this.buffer = buffer;
    }
    
    @Override
    public void cleanup() {
        // Do nothing.
    }

    /**
     * Only the position is reset, and limit and mark stay as they were. The Buffer cast avoids
     * linking against ByteBuffer.position, which is missing on older runtimes.
     */
    @Override
    public Object rewindAndGet() throws IOException {
        ((Buffer) buffer).position(0);
        return buffer;
    }
}
