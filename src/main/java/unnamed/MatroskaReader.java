/*
 * Holds state for reading nested elements: a stack of open elements, each with its type and header
 * size, and the current element's depth, type and size. It also keeps an eight-byte scratch array.
 * readBigEndianLong fills that array from the input and folds the bytes into one value, so it
 * handles at most eight bytes.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;

public final class MatroskaReader implements ElementReader {
    public static final class Element {
        public final long headerSize;
        public final int type;

        public Element(int type, long headerSize) {
            this.type = type;
            this.headerSize = headerSize;
        }
    }

    // reads length bytes as an unsigned big-endian value
    public final long readBigEndianLong(ReadableInput input, int length) throws IOException {
        input.readFully(scratch, 0, length);

        long value = 0;

        for (int i = 0; i < length; i++) {
            // Bytes 0x01 0x02, for example, give (0x01 << 8) | 0x02 = 258; the mask stops negative
            // bytes from sign-extending.
            value = (value << 8) | (0xFF & scratch[i]);
        }

        return value;
    }

    public ElementOutput output;

    public final ArrayDeque<MatroskaReader.Element> elementStack = new ArrayDeque<>();
    public final byte[] scratch = new byte[8];
    public final ByteReader scratchBuffer = new ByteReader();

    public int elementDepth;
    public int elementType;
    public long elementSize;
}
