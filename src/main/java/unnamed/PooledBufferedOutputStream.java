/*
 * Buffers writes to a wrapped OutputStream in a 65536-byte array taken from a pool through
 * getService. Single-byte and array writes fill the buffer and write it through whenever it
 * becomes full. flush drains the filled part and flushes the target. close flushes, closes the
 * target, then publishes the buffer back to the pool.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {
    public byte[] buffer;
    public int count;
    public DataAccess pool;
    public final OutputStream out;

    public PooledBufferedOutputStream(OutputStream outputStream, DataAccess dataAccess) {
        this.out = outputStream;
        this.pool = dataAccess;
        this.buffer = dataAccess.getService(65536, byte[].class);
    }

    @Override
    public final void close() throws IOException {
        try {
            flush();
        } finally {
            this.out.close();
        }
        byte[] bArr = this.buffer;
        // Setting buffer to null after publishing makes a repeated close publish the array only
        // once.
        if (bArr != null) {
            this.pool.publish(bArr);
            this.buffer = null;
        }
    }

    @Override
    public final void flush() throws IOException {
        int i2 = this.count;
        if (i2 > 0) {
            this.out.write(this.buffer, 0, i2);
            this.count = 0;
        }
        this.out.flush();
    }

    @Override
    public final void write(int i2) throws IOException {
        byte[] bArr = this.buffer;
        int i3 = this.count;
        int i4 = i3 + 1;
        this.count = i4;
        bArr[i3] = (byte) i2;
        // Writes out only when this byte filled the buffer exactly. With a length of 65536, the
        // 65536th byte triggers the write and resets count to 0.
        if (i4 != bArr.length || i4 <= 0) {
            return;
        }
        this.out.write(bArr, 0, i4);
        this.count = 0;
    }

    @Override
    public final void write(byte[] value, int n2, int n3) throws IOException {
        // n4 counts how many of the n3 bytes from offset n2 are consumed. With count at 65000 and
        // n3 at 2000, the first pass copies 536 bytes and writes the full buffer, and the second
        // pass copies the remaining 1464. A zero length makes one pass that copies nothing.
        int n4 = 0;
        do {
            int i3 = n3 - n4;
            int i4 = n2 + n4;
            // Large writes bypass the buffer when it is empty
            if (this.count == 0 && i3 >= this.buffer.length) {
                this.out.write(value, i4, i3);
                return;
            }
            int min = Math.min(i3, this.buffer.length - this.count);
            System.arraycopy(value, i4, this.buffer, this.count, min);
            int i5 = this.count + min;
            this.count = i5;
            n4 += min;
            byte[] bArr = this.buffer;
            if (i5 == bArr.length && i5 > 0) {
                this.out.write(bArr, 0, i5);
                this.count = 0;
            }
        } while (n4 < n3);
    }

    @Override
    public final void write(byte[] bArr) throws IOException {
        write(bArr, 0, bArr.length);
    }
}
