/*
 * Reads fields from a bit buffer. readCodedValue decodes a count that can widen through escape
 * codes. The two skip methods move past fixed and flag-driven layouts, reading only the bits that
 * decide how long each field is. skipScalingList takes its entry count from readCodedValue, so
 * both advance the same buffer position and must be called where that layout starts.
 */
package unnamed;

public final class BitstreamUtil {

    public static final class ValueHolder {
        public int count;
        public long position;
        public int length;
    }

    /**
     * Reads an i-bit field. Only when it is all ones does it read and add an i2-bit field, and
     * only when that one is all ones an i3-bit field. With widths 5, 8, 16, the bits 31 then 4
     * give 35. It returns -1 as soon as too few bits remain for the next field, after the earlier
     * fields have been consumed.
     */
    public static int readCodedValue(BitBuffer bitBuffer, int i, int i2, int i3) {
        // Widths above 31 would overflow the int masks built from them.
        Assertions2.checkArgument(Math.max(Math.max(i, i2), i3) <= 31);
        int i4 = (1 << i) - 1;
        int i5 = (1 << i2) - 1;
        BitMasks.combine(BitMasks.combine(i4, i5), 1 << i3);
        if (bitBuffer.getBitsRemaining() < i) {
            return -1;
        }
        int readBits = bitBuffer.readBits(i);
        int i7 = readBits + 0;
        if (readBits == i4) {
            if (bitBuffer.getBitsRemaining() < i2) {
                return -1;
            }
            int readBits2 = bitBuffer.readBits(i2);
            i7 += readBits2;
            if (readBits2 == i5) {
                if (bitBuffer.getBitsRemaining() < i3) {
                    return -1;
                }
                int readBits3 = bitBuffer.readBits(i3);
                i7 += readBits3;
            }
        }
        return i7 + 0;
    }

    public static void skipHeader(BitBuffer bitBuffer) {
        bitBuffer.skipBits(3);
        bitBuffer.skipBits(8);
        // Both flags are read before either optional field, so the 5-bit field, when present,
        // comes before the 6-bit one.
        boolean readBit = bitBuffer.readBit();
        boolean readBit2 = bitBuffer.readBit();
        if (readBit) {
            bitBuffer.skipBits(5);
        }
        if (readBit2) {
            bitBuffer.skipBits(6);
        }
    }

    public static void skipScalingList(BitBuffer bitBuffer) {
        int readBits = bitBuffer.readBits(2);
        if (readBits == 0) {
            bitBuffer.skipBits(6);
            return;
        }
        // A -1 from readCodedValue makes the count 0, so no entries are skipped. Mode 3 reads this
        // count and then stops.
        int readCodedValue = readCodedValue(bitBuffer, 5, 8, 16) + 1;
        if (readBits == 1) {
            bitBuffer.skipBits(readCodedValue * 7);
        } else if (readBits == 2) {
            boolean readBit = bitBuffer.readBit();
            int i = readBit ? 1 : 5;
            int i2 = readBit ? 7 : 5;
            int i3 = readBit ? 8 : 6;
            // An entry whose value is neither 0 nor 180 and whose final flag is set also advances
            // the index, so one loop pass uses up two counted entries.
            for (int i5 = 0; i5 < readCodedValue; i5++) {
                int i4;
                if (bitBuffer.readBit()) {
                    bitBuffer.skipBits(7);
                    i4 = 0;
                } else {
                    if (bitBuffer.readBits(2) == 3 && bitBuffer.readBits(i2) * i != 0) {
                        bitBuffer.skipBit();
                    }
                    i4 = bitBuffer.readBits(i3) * i;
                    if (i4 != 0 && i4 != 180) {
                        bitBuffer.skipBit();
                    }
                    bitBuffer.skipBit();
                }
                if (i4 != 0 && i4 != 180 && bitBuffer.readBit()) {
                    i5++;
                }
            }
        }
    }
}
