package unnamed;

/**
 * Bit helpers of the prirono net layer.
 */
public final class BitMath {

    /**
     * The index of the highest set bit; -1 for 0, so 31 - log2(a ^ b) counts the leading bits two
     * equal ints share as 32.
     */
    public static int log2(int value) {
        return 31 - Integer.numberOfLeadingZeros(value);
    }
}
