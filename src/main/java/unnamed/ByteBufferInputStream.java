/*
 * Reads a series of ByteBuffers as one InputStream, each from its own position up to its limit.
 * The constructor counts the buffers and loads the first through advanceBuffer. Each read takes
 * bytes from the current buffer and calls advancePosition, which moves to the next buffer once the
 * limit is reached. currentIndex reaching bufferCount marks the end of the stream. The place in a
 * buffer lives in currentPosition, so the source buffers' own positions are left as they were.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;

public final class ByteBufferInputStream extends InputStream {
    public boolean isArray;
    public byte[] currentArray;
    public int arrayOffset;
    public Iterator<ByteBuffer> bufferIterator;
    public int bufferCount;
    public int currentIndex;
    public ByteBuffer currentBuffer;
    public int currentPosition;
    public long currentAddress;

    public ByteBufferInputStream(Iterable<ByteBuffer> iterable) {
        this.bufferIterator = iterable.iterator();
        this.bufferCount = 0;
        // The iterable is walked twice, here to count and later through the stored iterator, so it
        // must yield the same buffers both times.
        for (ByteBuffer buffer : iterable) {
            this.bufferCount++;
        }
        this.currentIndex = -1;
        // With no buffers, currentIndex is set to 0, which equals bufferCount 0, so every read
        // returns -1 at once.
        if (!advanceBuffer()) {
            this.currentBuffer = com.google.protobuf.t.c;
            this.currentIndex = 0;
            this.currentPosition = 0;
            this.currentAddress = 0;
        }
    }

    public final boolean advanceBuffer() {
        // Counts up even when no buffer is left. With two buffers the index goes -1, 0, 1, 2, and
        // 2 equals bufferCount, which the read methods treat as end of stream.
        this.currentIndex++;
        if (this.bufferIterator.hasNext()) {
            this.currentPosition = (this.currentBuffer = this.bufferIterator.next()).position();
            if (this.currentBuffer.hasArray()) {
                this.isArray = true;
                this.currentArray = this.currentBuffer.array();
                this.arrayOffset = this.currentBuffer.arrayOffset();
            } else {
                this.isArray = false;
                this.currentAddress = UnsafeUtil.addressOffset(this.currentBuffer);
                this.currentArray = null;
            }
            return true;
        }
        return false;
    }

    public final void advancePosition(int i) {
        this.currentPosition += i;
        if (this.currentPosition == this.currentBuffer.limit()) {
            advanceBuffer();
        }
    }

    @Override
    public final int read() throws IOException {
        if (this.currentIndex == this.bufferCount) {
            return -1;
        }
        int i;
        if (this.isArray) {
            // Masking with 255 returns bytes as 0 to 255, so a stored byte of all ones comes back
            // as 255 and not as the -1 end marker.
            i = this.currentArray[this.currentPosition + this.arrayOffset] & 255;
            advancePosition(1);
            return i;
        }
        i = UnsafeUtil.getByte((long) this.currentPosition + this.currentAddress) & 255;
        advancePosition(1);
        return i;
    }

    @Override
    public final int read(byte[] bArr, int off, int length) throws IOException {
        if (this.currentIndex == this.bufferCount) {
            return -1;
        }
        int limit = this.currentBuffer.limit();
        int i = this.currentPosition;
        // Copies no further than the current buffer's limit. With limit 10, position 6 and length
        // 8 it returns 4, and the next call starts on the next buffer.
        int i2 = limit - i;
        if (length <= i2) {
            i2 = length;
        }
        if (this.isArray) {
            System.arraycopy(this.currentArray, this.currentPosition + this.arrayOffset, bArr, off, i2);
            advancePosition(i2);
        } else {
            int position = this.currentBuffer.position();
            // The buffer's position is moved for the bulk get and then restored, so only
            // currentPosition records progress.
            this.currentBuffer.position(this.currentPosition);
            this.currentBuffer.get(bArr, off, i2);
            this.currentBuffer.position(position);
            advancePosition(i2);
        }
        return i2;
    }
}
