package unnamed;

/**
 * Converts PowerPC branch target addresses inside 32-bit branch instructions from absolute
 * values back to relative ones by subtracting the current stream position.
 * <p>
 * Only complete 4-byte instructions are converted. All data of one stream must be passed to the
 * same instance, in order, because the position is carried over between calls.
 */
public final class PowerPcBranchConverter implements BranchConverter {
    public int nowPos;

    public PowerPcBranchConverter() {
        nowPos = 0;
    }

    @Override
    public final int convert(byte[] buffer, int startPos, int length){
        // Fewer than 4 bytes convert nothing. A trailing partial word is neither converted nor
        // counted.
        int instruction_end = startPos + length - 4;
        int pos;
        for (pos = startPos; pos <= instruction_end; pos += 4) {
            // Matches primary opcode 18 (top six bits 010010) with AA=0 and LK=1, a relative
            // branch-and-link.
            if (((buffer[pos] & 0xFC) == 0x48) && (buffer[pos + 3] & 0x03) == 0x01) {
                // This is the 26-bit byte offset with the two flag bits masked off. For example,
                // src 0x100 at stream offset 0x40 gives dest 0xC0.
                int src = ((buffer[pos] & 0x03) << 24) |
                        ((buffer[pos + 1] & 0xFF) << 16) |
                        ((buffer[pos + 2] & 0xFF) << 8) |
                        (buffer[pos + 3] & 0xFC);
                int dest = src - (nowPos + pos - startPos);

                buffer[pos] = (byte) (0x48 | ((dest >>> 24) & 0x03));
                buffer[pos + 1] = (byte) (dest >>> 16);
                buffer[pos + 2] = (byte) (dest >>> 8);
                // The flag bits are kept. The low two bits of dest are zero because src and the
                // offset are multiples of 4, so the OR leaves the flags intact.
                buffer[pos + 3] &= 0x03;
                buffer[pos + 3] |= dest;
            }
        }
        int done = pos - startPos;
        nowPos += done;
        return done;
    }
}
