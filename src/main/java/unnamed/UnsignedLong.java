/*
 * Holds a 64-bit value read as unsigned, from 0 to 2^64−1, with unsigned ordering and decimal
 * text. Equality and hashing use the raw bits, so they agree with each other.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class UnsignedLong implements Comparable {
    public final long unsignedValue;

    @Override
    public final int compareTo(Object other) {
        long otherValue = ((UnsignedLong) other).unsignedValue;
        // Flipping the sign bit maps unsigned order onto signed order.
        long left = this.unsignedValue ^ 0x8000000000000000L;
        long right = otherValue ^ 0x8000000000000000L;
        // Example: 0 against −1 (2^64−1) become Long.MIN_VALUE against Long.MAX_VALUE, so 0 sorts
        // first.
        return left < right ? -1 : left == right ? 0 : 1;
    }

    @Override
    public boolean equals(Object o) {
        long value = this.unsignedValue;
        return o instanceof UnsignedLong && value == ((UnsignedLong) o).unsignedValue;
    }

    @Override
    public int hashCode() {
        long value = this.unsignedValue;
        // Folds the high 32 bits into the low 32, the same formula as Long.hashCode.
        return (int) (value ^ value >>> 32);
    }

    @Override
    public String toString() {
        long value = this.unsignedValue;
        String result;
        // Values below 2^63 are non-negative as signed longs and print directly.
        if (value >= 0L) {
            CharUtils.checkRadix(10);
            result = Long.toString(value, 10);
            Intrinsics.checkNotNull(result, "toString(this, checkRadix(radix))");
        } else {
            // Unsigned division by ten: halve first so the dividend fits in a signed long.
            long radix = 10;
            long quotient = (value >>> 1) / radix << 1;
            long remainder = value - quotient * radix;
            // Example for −1: halving and dividing give 922337203685477580, doubled
            // 1844674407370955160; remainder 15 becomes 5, quotient 1844674407370955161, printed
            // 18446744073709551615.
            if (remainder >= radix) {
                remainder -= radix;
                quotient += 1L;
            }
            CharUtils.checkRadix(10);
            String quotientText = Long.toString(quotient, 10);
            Intrinsics.checkNotNull(quotientText, "toString(this, checkRadix(radix))");
            CharUtils.checkRadix(10);
            String remainderText = Long.toString(remainder, 10);
            Intrinsics.checkNotNull(remainderText, "toString(this, checkRadix(radix))");
            result = quotientText + remainderText;
        }
        return result;
    }

    public UnsignedLong(long unsignedValue) {
        this.unsignedValue = unsignedValue;
    }
}
