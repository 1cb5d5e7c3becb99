package unnamed;

/**
 * Converts IA-64 branch target addresses inside 16-byte instruction bundles from absolute
 * values back to relative ones by subtracting the current stream position.
 *
 * <p>Only complete bundles are converted. All data of one stream must be passed to the same
 * instance, in order, because the position is carried over between calls.</p>
 */
public final class Ia64BranchConverter implements BranchConverter
{
    /**
     * Number of bytes converted so far.
     */
     public int nowPos;

    public Ia64BranchConverter() {
       // current location
       nowPos = 0;
    }

    /**
     * Bit mask of the bundle slots that may hold a branch, indexed by the bundle template.
     */
    public final static int[] BRANCH_TABLE = {
        0,0,0,0,0,0,0,0,
        0,0,0,0,0,0,0,0,
        4,4,6,6,0,0,7,7,
        4,4,0,0,4,4,0,0
    };

    /**
     * Converts every complete bundle in the given range and returns the number of bytes processed.
     */
    @Override
    public final int convert(byte[] buffer, int startPos, int length)
    {
        // When fewer than 16 bytes are given, limit falls below startPos and nothing is converted.
        // A trailing partial bundle is neither converted nor counted.
        int limit = startPos + length - 16;
        int pos = startPos;
        for (; pos <= limit; pos += 16) {
            // The low five bits of the first byte are the bundle template, which selects the slot
            // mask.
            int tmp = buffer[pos] & 0x1F;
            int mask = BRANCH_TABLE[tmp];
            // Slots are 41 bits each after the 5-bit template, so slot 0 starts at bit 5, slot 1
            // at bit 46 and slot 2 at bit 87.
            for (int slot = 0, bitPos = 5; slot < 3; ++slot, bitPos += 41) {
                if (((mask >>> slot) & 1) == 0)
                    continue;

                int byteP_ = bitPos >>> 3;
                int bitRes = bitPos & 0x7;
                long instruction = 0;
                // Six bytes always cover a slot, because bitRes is at most 7 and 7 + 41 = 48. For
                // example, slot 1 starts in byte 5 at bit 6.
                for (int i = 0; i < 6; ++i)
                    instruction |= (buffer[pos + byteP_ + i] & 0xFFL) << (8 * i);

                long instNorm = instruction >>> bitRes;
                if (((instNorm >>> 37) & 0xF) == 0x5 && ((instNorm >>> 9) & 0x7) == 0) {
                    // The 20-bit immediate at bits 13..32 and the sign bit 36 form a 21-bit count
                    // of 16-byte bundles, and the shift by 4 turns it into bytes.
                    int src = (int)(instNorm >>> 13) & 0xFFFFF;
                    src |= ((int)(instNorm >>> 36) & 1) << 20;
                    
                    src <<= 4;

                    // Subtracts this bundle's stream offset. This is only right if nowPos counts
                    // every earlier byte of the stream.
                    int dest = src - (nowPos + pos - startPos);

                    dest >>>= 4;

                    // Clears bits 13..32 and bit 36 before the new field is written.
                    instNorm &= ~(0x8FFFFFL << 13);
                    instNorm |= (dest & 0xFFFFFL) << 13;
                    instNorm |= (dest & 0x100000L) << (36 - 20);

                    // The low bitRes bits belong to the template or the previous slot and are kept
                    // as they are.
                    instruction &= (1L << bitRes) - 1;
                    instruction |= (instNorm << bitRes);
                    for (int i = 0; i < 6; i++){
                        buffer[pos + byteP_ + i] = (byte) (instruction >>> (8 * i));
                    }
                }
            }
        }
        int done = pos - startPos;
        nowPos += done;
        return done;
    }
}
