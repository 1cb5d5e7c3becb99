/*
 * Rewrites the 32-bit operand that follows each 0xE8 or 0xE9 byte by subtracting a running stream
 * position. The position and a three-bit history of recent candidate bytes carry over between
 * calls. code returns how many bytes it finished, and bytes past that count are left unprocessed.
 */
package unnamed;

public final class X86BcjFilter implements Filter {
    public static final boolean[] allowedBytes = new boolean[]{true, true, true, false, true, false, false, false};
    public static final int[] maskToBitNumber = new int[]{0, 1, 2, 2, 3, 3, 3, 3};
    /**
     * Starts at 5 and grows by each returned count, so ip + o - offset equals the stream offset of
     * byte o plus 5.
     */
    public int ip;
    public int prevMask = 0;

    public X86BcjFilter() {
        this.ip = 5;
    }

    @Override
    public final int code(byte[] array, int offset, int count) {
        int bufferOffset = offset - 1;
        int end = offset + count - 5;
        byte[] buffer = array;
        int o = offset;
        while (o <= end) {
            examine:
            {
                // 0xE8 (CALL) or 0xE9 (JMP)
                if ((buffer[o] & 0xFE) == 232) {
                    int distance = o - bufferOffset;
                    if ((distance & ~3) != 0) {
                        this.prevMask = 0;
                    } else {
                        // prevMask keeps only three bits, shifted by the gap since the previous
                        // candidate. A gap of four or more clears it to zero.
                        this.prevMask = (this.prevMask << (distance - 1)) & 7;
                        if (this.prevMask != 0 && (!allowedBytes[this.prevMask] || isSignExtension(buffer[(o + 4) - maskToBitNumber[this.prevMask]]))) {
                            this.prevMask = (this.prevMask << 1) | 1;
                            bufferOffset = o;
                            break examine;
                        }
                    }

                    // Only operands whose top byte is 0x00 or 0xFF are rewritten; any other
                    // candidate just adds a bit to prevMask.
                    if (isSignExtension(buffer[o + 4])) {
                        int src = (buffer[o + 1] & 255) | ((buffer[o + 2] & 255) << 8) | ((buffer[o + 3] & 255) << 16) | ((buffer[o + 4] & 255) << 24);
                        int dest;
                        while (true) {
                            // With ip 5, o at offset, prevMask 0 and operand bytes 10 00 00 00,
                            // src is 0x10 and dest is 0x0B. An operand of 0 gives dest -5, whose
                            // top byte is then written as FF.
                            dest = src - (this.ip + o - offset);
                            if (this.prevMask == 0) {
                                break;
                            }
                            int index = maskToBitNumber[this.prevMask] * 8;
                            if (!isSignExtension((byte) (dest >>> (24 - index)))) {
                                break;
                            }
                            src = dest ^ ((1 << (32 - index)) - 1);
                        }

                        buffer[o + 1] = (byte) dest;
                        buffer[o + 2] = (byte) (dest >>> 8);
                        buffer[o + 3] = (byte) (dest >>> 16);
                        // Writes 0x00 or 0xFF depending on bit 24 of dest.
                        buffer[o + 4] = (byte) ~(((dest >>> 24) & 1) - 1);
                        bufferOffset = o;
                        // Together with o++ below, this moves past all four operand bytes.
                        o = o + 4;
                    } else {
                        this.prevMask = (this.prevMask << 1) | 1;
                        bufferOffset = o;
                    }
                }
            }
            o++;
        }

        int distance = o - bufferOffset;
        this.prevMask = (distance & ~3) == 0 ? this.prevMask << (distance - 1) : 0;

        // When count is under 5, the loop never runs, 0 is returned and prevMask is left
        // unchanged.
        count = o - offset;
        this.ip += count;
        return count;
    }

    public static boolean isSignExtension(byte value) {
        int b = value & 255;
        return b == 0 || b == 255;
    }
}
