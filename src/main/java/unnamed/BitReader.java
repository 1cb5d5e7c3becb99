/*
 * Reads bit fields of 0 to 63 bits from a byte stream, in little- or big-endian bit order.
 * readBits tops up a 64-bit cache one byte at a time and hands off to takeBits once enough bits
 * are cached. The cache and bitCount persist across calls, so each read continues where the last
 * one stopped.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public final class BitReader implements Closeable {
    /**
     * MASKS[i] has the low i bits set, so it equals 2^i − 1; for example MASKS[3] = 7, and
     * MASKS[0] stays 0.
     */
    public static final long[] MASKS = new long[64];
    public long bitCache;
    public int bitCount;
    public final WrappedInputStream input;
    public final ByteOrder byteOrder;

    static {
        int i = 1;
        while(i <= 63) {
            BitReader.MASKS[i] = (BitReader.MASKS[i - 1] << 1) + 1L;
            ++i;
        }
    }

    public BitReader(InputStream in, ByteOrder byteOrder) {
        super();
        this.input = new WrappedInputStream(in);
        this.byteOrder = byteOrder;
    }

    @Override
    public final void close() throws IOException {
        this.input.close();
    }

    public final long readBits(int ldata) throws IOException {
        long nextByte;
        if(ldata >= 0 && ldata <= 63) {
            boolean endOfStream = false;
            while(true) {
                int available = this.bitCount;
                // Stops at 57 bits because adding one more byte could push the cache past 64 bits.
                if(available >= ldata || available >= 57) {
                    break;
                }

                nextByte = this.input.read();
                if(nextByte < 0L) {
                    endOfStream = true;
                    break;
                }

                if(this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
                    this.bitCache |= nextByte << this.bitCount;
                }
                else {
                    this.bitCache <<= 8;
                    this.bitCache |= nextByte;
                }

                this.bitCount += 8;
            }

            if(endOfStream) {
                // If the stream ends during the top-up, this returns -1 and keeps the bits cached
                // so far.
                return -1L;
            }

            int available = this.bitCount;
            if(available >= ldata) {
                return this.takeBits(ldata);
            }

            // Not enough cached bits: take the rest from one more byte and keep its leftover bits.
            int missing = ldata - available;
            // missing is at most 6 here, since at least 57 bits are cached and count is at most
            // 63. For example, count 63 with 58 cached takes 5 bits from the next byte and keeps
            // the other 3.
            int leftover = 8 - missing;
            nextByte = this.input.read();
            if(nextByte < 0L) {
                return nextByte;
            }

            long remainder;
            if(this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
                this.bitCache = (BitReader.MASKS[missing] & nextByte) << this.bitCount | this.bitCache;
                remainder = BitReader.MASKS[leftover] & nextByte >>> missing;
            }
            else {
                this.bitCache <<= missing;
                this.bitCache |= BitReader.MASKS[missing] & nextByte >>> leftover;
                remainder = BitReader.MASKS[leftover] & nextByte;
            }

            // In big-endian mode the cache still holds consumed bits above bitCount, and this mask
            // keeps them out of the result.
            long result = this.bitCache & BitReader.MASKS[ldata];
            this.bitCache = remainder;
            this.bitCount = leftover;
            return result;
        }

        throw new IOException("count must not be negative or greater than 63");
    }

    /**
     * Precondition: count is no more than bitCount. Example with 0xAB cached in 8 bits: taking 4
     * gives 0xB little-endian, leaving 0xA in the cache. Big-endian it gives 0xA, and the cache is
     * unchanged while bitCount drops to 4.
     */
    public final long takeBits(int ldata) {
        long result;
        if(this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            long cache = this.bitCache;
            result = BitReader.MASKS[ldata] & cache;
            this.bitCache = cache >>> ldata;
        }
        else {
            int available = this.bitCount;
            result = BitReader.MASKS[ldata] & this.bitCache >> available - ldata;
        }

        this.bitCount -= ldata;
        return result;
    }
}
