/*
 * Decompresses Deflate64 data from a wrapped stream by pulling bytes through a Deflate64Decoder.
 * The decoder is released (set to null) once it reports end of data or the stream is closed; after
 * that, reads return -1 and available returns 0. close releases the decoder first and ignores its
 * IOException, then closes the wrapped input in a finally block.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class Deflate64InputStream extends CompressorStreamBase {
    /**
     * Reused by every single-byte read() call as its target buffer.
     */
    public final byte[] singleByte = new byte[1];
    public Deflate64Decoder decoder;
    public InputStream input;

    public Deflate64InputStream(InputStream in) {
        Deflate64Decoder newDecoder = new Deflate64Decoder(in);
        this.decoder = newDecoder;
        this.input = in;
    }

    @Override
    public int available() throws IOException {
        Deflate64Decoder currentDecoder = this.decoder;
        if (currentDecoder == null) {
            return 0;
        }
        return currentDecoder.state.available();
    }

    @Override
    public void close() throws IOException {
        try {
            Deflate64Decoder currentDecoder = this.decoder;
            if (currentDecoder != null) {
                try {
                    currentDecoder.close();
                } catch (IOException e) {
                }
            }
            this.decoder = null;
        } finally {
            InputStream inputStream = this.input;
            if (inputStream != null) {
                inputStream.close();
                this.input = null;
            }
        }
    }

    @Override
    public int read() throws IOException {
        // Loops because the array read may return 0 without reaching end of stream; a count of 1
        // becomes an unsigned byte value from 0 to 255, and any other count fails.
        while (true) {
            int read = read(this.singleByte);
            if (read == -1) {
                return -1;
            }
            if (read != 0) {
                if (read == 1) {
                    return this.singleByte[0] & 255;
                }
                throw new IllegalStateException(MediaPlaybackHelper.concatWithInt("Invalid return value from read: ", read));
            }
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // A zero length returns 0 before the decoder is checked, so it never signals end of
        // stream, even after close.
        if (length == 0) {
            return 0;
        }
        Deflate64Decoder currentDecoder = this.decoder;
        if (currentDecoder == null) {
            return -1;
        }
        int read;
        try {
            read = currentDecoder.decode(buffer, offset, length);
        } catch (RuntimeException ex) {
            throw new IOException("Invalid Deflate64 input", ex);
        }
        long bytesRead = this.decoder.bitReader.countingInput.bytesRead;
        count(read);
        // At end of data the decoder is closed and released, so later calls take the null path and
        // return -1 without touching it.
        if (read == -1) {
            Deflate64Decoder finishedDecoder = this.decoder;
            if (finishedDecoder != null) {
                try {
                    finishedDecoder.close();
                } catch (IOException e) {
                }
            }
            this.decoder = null;
        }
        return read;
    }
}
