/*
 * InputStream that reads at most a given number of bytes from a seekable channel at its current
 * position, counting down remaining as bytes arrive. Reads that fit go through one reused buffer;
 * larger ones use a fresh buffer. close does nothing, so the channel stays open.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;

public final class ChannelInputStream extends InputStream {
    public final SeekableByteChannel channel;
    public long remaining;
    public final ByteBuffer buffer;

    public ChannelInputStream(SeekableByteChannel channel, long size) {
        this.channel = channel;
        remaining = size;
        // A size of 100 gives a 100-byte buffer; sizes of 8192 or more, and sizes of 0 or less,
        // get 8192.
        buffer = size < 8192 && size > 0 ? ByteBuffer.allocate((int) remaining) : ByteBuffer.allocate(8192);
    }

    @Override
    public final void close() {
    }

    /**
     * Resets the shared buffer to position 0 with limit len, so len must not exceed its capacity;
     * after flip the bytes just read are ready for get.
     */
    public final int readIntoBuffer(int len) throws IOException {
        ((Buffer) buffer).rewind().limit(len);
        int readLen = channel.read(buffer);
        ((Buffer) buffer).flip();
        return readLen;
    }

    @Override
    public final int read() throws IOException {
        if (remaining > 0) {
            --remaining;
            int result = readIntoBuffer(1);
            if (result < 0) {
                return result;
            }
            return buffer.get() & 0xff;
        } else {
            return -1;
        }
    }

    @Override
    public final int read(byte[] array, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }

        if (remaining <= 0) {
            return -1;
        }

        // Clamping keeps reads within the declared size: len 500 with 120 remaining asks the
        // channel for at most 120 bytes.
        if (len > remaining) {
            len = (int) remaining;
        }

        int readLen;
        ByteBuffer readBuffer;
        if (len <= buffer.capacity()) {
            readBuffer = buffer;
            readLen = readIntoBuffer(len);
        } else {
            readBuffer = ByteBuffer.allocate(len);
            readLen = channel.read(readBuffer);
            ((Buffer) readBuffer).flip();
        }

        if (readLen >= 0) {
            readBuffer.get(array, off, readLen);
            remaining -= readLen;
        }
        return readLen;
    }
}
