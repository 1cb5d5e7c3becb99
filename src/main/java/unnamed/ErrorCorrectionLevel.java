/*
 * Error correction levels, each carrying its two-bit encoding. FOR_BITS is ordered by that
 * encoding, so forBits inverts getBits: 0 gives M, 1 gives L, 2 gives H and 3 gives Q.
 */
package unnamed;

public enum ErrorCorrectionLevel {

    L(0x01),

    M(0x00),

    Q(0x03),

    H(0x02);

    private static final ErrorCorrectionLevel[] FOR_BITS = {M, L, H, Q};
    private final int bits;

    ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }

    public static ErrorCorrectionLevel forBits(int bits) {
        // Any value outside 0 to 3 throws IllegalArgumentException.
        if (bits < 0 || bits >= FOR_BITS.length) {
            throw new IllegalArgumentException();
        }
        return FOR_BITS[bits];
    }

    public int getBits() {
        return bits;
    }
}
