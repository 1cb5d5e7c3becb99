package unnamed;

public final class DoubleUtils {
  public static final int ZERO;

  static {
    ZERO = 0;
    Math.log(2.0);
  }

  /** Returns {@code true} if {@code x} represents a mathematical integer. */
  public static boolean isInteger(double x) {
    // NaN and infinities are never integers.
    if (!AddressUtils.isFinite(x)) {
      return false;
    }
    // Zero needs this early return. Its significand is all zeros, so the test below would compare
    // -12 with exponent -1023 and return false.
    if (x == 0.0) {
      return true;
    }
    DefaultLogSink.checkArgument(AddressUtils.isFinite(x), "not a normal value");
    int exponent = Math.getExponent(x);
    long significand = Double.doubleToRawLongBits(x) & 0xfffffffffffffL;
    // The value is an integer when the bottom (52 - exponent) bits of the significand are all zero
    return 52 - Long.numberOfTrailingZeros(exponent == -1023 ? significand << 1 : significand | 0x10000000000000L)
        <= Math.getExponent(x);
  }
}
