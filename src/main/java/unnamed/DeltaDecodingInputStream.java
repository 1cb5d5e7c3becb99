/*
 * Wraps an InputStream and undoes delta filtering as bytes are read: each byte is added to the
 * decoded byte from a fixed distance earlier, kept in a history indexed modulo 256. The first
 * IOException from the source is kept and rethrown by later reads and available(). After close()
 * both throw "Stream closed".
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import org.tukaani.xz.XZIOException;

public final class DeltaDecodingInputStream extends InputStream {
    public IOException exception = null;
    public final ParsableByteArray2 history;
    public InputStream input;
    public final byte[] singleByte = new byte[1];

    public DeltaDecodingInputStream(InputStream inputStream, int i) {
        if (inputStream != null) {
            this.input = inputStream;
            this.history = new ParsableByteArray2(i);
            return;
        }
        // A null source is rejected at construction.
        throw new NullPointerException();
    }

    @Override
    public final int available() throws IOException {
        InputStream inputStream = this.input;
        if (inputStream == null) {
            throw new XZIOException("Stream closed");
        }
        IOException iOException = this.exception;
        if (iOException == null) {
            return inputStream.available();
        }
        throw iOException;
    }

    @Override
    public final void close() throws IOException {
        InputStream inputStream = this.input;
        if (inputStream != null) {
            try {
                inputStream.close();
            } finally {
                this.input = null;
            }
        }
    }

    @Override
    public final int read() throws IOException {
        // The single-byte read goes through the bulk path and widens the byte to 0-255, so a byte
        // 0xFF returns 255 and -1 stays reserved for end of stream.
        return read(this.singleByte, 0, 1) == -1 ? -1 : this.singleByte[0] & 255;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        // A zero-length request returns 0 before any closed or failed check.
        if (i2 == 0) {
            return 0;
        }
        InputStream inputStream = this.input;
        if (inputStream == null) {
            throw new XZIOException("Stream closed");
        } else if (this.exception == null) {
            try {
                i2 = inputStream.read(bArr, i, i2);
                if (i2 == -1) {
                    return -1;
                }
                ParsableByteArray2 delta = this.history;
                Objects.requireNonNull(delta);
                // i3 is the end index, so only the bytes actually read are decoded.
                int i3 = i2 + i;
                while (i < i3) {
                    // Reads the history slot at pos + distance. Because pos drops by one after
                    // each byte, that slot holds the byte decoded distance steps earlier. With
                    // distance 1 and pos 10, slot 11 is read, and it was written on the previous
                    // byte, when pos was 11.
                    bArr[i] = (byte) (bArr[i] + delta.history[(delta.distance + delta.pos) & 255]);
                    // The decoded byte is stored, not the raw input, so later bytes build on
                    // decoded values.
                    delta.history[delta.pos & 255] = bArr[i];
                    delta.pos--;
                    i++;
                }
                return i2;
            } catch (IOException e) {
                // Keeping the failure makes every later read rethrow it instead of reading on.
                this.exception = e;
                throw e;
            }
        } else {
            throw this.exception;
        }
    }
}
