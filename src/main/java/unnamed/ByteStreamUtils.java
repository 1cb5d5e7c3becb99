/*
 * Reads an InputStream fully into one byte array. toByteArray reads into a queue of chunks whose
 * sizes start at 128 bytes, grow fourfold while under 4096 and twofold after that (128, 512, 2048,
 * 8192, 16384, ...), and stops at end of stream or at MAX_ARRAY_LEN bytes. joinChunks then drains
 * that queue into a single array of the counted length.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Objects;
import java.util.Queue;

public final class ByteStreamUtils {
    /**
     * Takes chunks from the head of the queue until size bytes are copied. If the first chunk has
     * exactly size bytes, it is returned as is, with no copy. Otherwise Arrays.copyOf widens or
     * truncates it to size, and later chunks fill the rest, the last one possibly only in part.
     * Example: chunks of 128 and 512 with size 300 copy 128 bytes, then 172. An empty queue gives
     * an empty array whatever size is. A queue holding fewer than size bytes makes remove throw
     * NoSuchElementException.
     */
    public static byte[] joinChunks(Queue<byte[]> chunks, int size) {
        byte[] firstChunk, result;
        int remaining, bufferCopied, resultCopied;

        if (chunks.isEmpty()) {
            return new byte[0];
        } else {
            firstChunk = chunks.remove();
            if (firstChunk.length == size) {
                return firstChunk;
            } else {
                resultCopied = firstChunk.length;
                remaining = size - firstChunk.length;
                result = Arrays.copyOf(firstChunk, size);

                while (remaining > 0) {
                    firstChunk = chunks.remove();
                    bufferCopied = Math.min(remaining, firstChunk.length);
                    System.arraycopy(firstChunk, 0, result, resultCopied, bufferCopied);
                    resultCopied += bufferCopied;
                    remaining -= bufferCopied;
                }

                return result;
            }
        }
    }
  
    private static final int BUFFER_SIZE = 8192;
    public static byte[] toByteArray(InputStream in) throws IOException {
        ArrayDeque<byte[]> bufs = new ArrayDeque<>(20);
        // Integer.highestOneBit(0) is 0, so the first chunk is always max(128, 0) = 128 bytes.
        int bufSize = Math.min(BUFFER_SIZE, Math.max(128, Integer.highestOneBit(0) * 2));
        int totalLen = 0;

        int inc;
        // Each pass allocates one chunk and reads until it is full. count shrinks near the cap, so
        // totalLen can never pass MAX_ARRAY_LEN.
        while(totalLen < MAX_ARRAY_LEN) {
            int remaining = MAX_ARRAY_LEN - totalLen;
            int count = Math.min(bufSize, remaining);
            byte[] buf = new byte[count];
            bufs.add(buf);
            int offset = 0;

            while(offset < count) {
                inc = in.read(buf, offset, count - offset);
                // At end of stream only totalLen bytes are valid. Example: a 128-byte stream fills
                // the first chunk, then hits -1 in the empty 512-byte chunk, so joinChunks(bufs,
                // 128) returns the first chunk itself.
                if (inc == -1) {
                    return joinChunks(bufs, totalLen);
                }

                offset += inc;
                totalLen += inc;
            }

            // The next size is computed in long and passed through saturatedCast before narrowing,
            // so the multiplication cannot wrap around int.
            bufSize = MathUtils.saturatedCast((long)bufSize * (bufSize < 4096 ? 4 : 2));
        }

        // The cap was reached. One extra read tells an input that ends exactly at the cap (returns
        // -1) from one that is longer (reported as OutOfMemoryError).
        if (in.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }

        return joinChunks(bufs, MAX_ARRAY_LEN);
    }

    public static final int MAX_ARRAY_LEN = 2147483639;
    
    static {
        new OutputStream() {
            @Override
            public final void write(byte[] bs) {
                Objects.requireNonNull(bs);
            }

            @Override
            public final void write(byte[] bs, int off, int len) {
                Objects.requireNonNull(bs);
                BoundsChecks.checkPositionIndexes(off, len + off, bs.length);
            }

            @Override
            public final String toString() {
                return "ByteStreams.nullOutputStream()";
            }

            @Override
            public final void write(int b) {}
        };
    }
    
}
