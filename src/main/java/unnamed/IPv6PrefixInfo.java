/*
 * Holds an address with exactly four prefix lengths, or an invalid 'none' value built by the
 * no-argument constructor and exposed as NONE. equals matches infos whose validity and lengths
 * agree and whose addresses share at least prefixLengths[0] * 8 leading bits, so different
 * addresses within the same prefix compare equal.
 */
package unnamed;

import java.util.Arrays;

public final class IPv6PrefixInfo {
  public final boolean valid;
  public final IpAddress address;
  public final int[] prefixLengths;

  public IPv6PrefixInfo(IpAddress address, int[] lengths) {
    this.valid = true;
    if( !address.isValid() )
      Assertions.check( false, "prirono.net.IPv6PrefixInfo.java(IPv6PrefixInfo.java:30)");
    if( lengths.length != 4 )
      Assertions.check( false, "prirono.net.IPv6PrefixInfo.java(IPv6PrefixInfo.java:31)");
    this.address = address;
    this.prefixLengths = lengths;
  }

  public IPv6PrefixInfo(){
    this.valid = false;
    this.address = null;
    this.prefixLengths = null;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof IPv6PrefixInfo))
      return false;
    IPv6PrefixInfo other = (IPv6PrefixInfo) obj;
    if (valid != other.valid)
      return false;
    // Passes for the same array or equal contents; two NONE-style infos with null lengths then
    // return true at the next check.
    if (prefixLengths != other.prefixLengths
        && (prefixLengths == null || other.prefixLengths == null || !Arrays.equals(prefixLengths, other.prefixLengths)))
      return false;
    if (prefixLengths == null || prefixLengths.length == 0)
      return true;
    if (address == other.address)
      return true;
    if (address == null || other.address == null)
      return false;

    int matchingPrefixLength = 0;
    // -1 is below any non-negative threshold, so a validity mismatch gives false.
    if (address.isValid() != other.address.isValid())
      matchingPrefixLength = -1;
    else if (address.isIpv4()) {
      int ia = address.toInt();
      int ib = other.address.toInt();
      int ic = ia ^ ib;
      int m = BitMath.log2( ic );
      matchingPrefixLength = 31 - m;
    }
    else { // v6
      var a = address.bytes;
      var b = other.address.bytes;
      // Each fully matching byte adds 8 bits; the first differing byte adds its leading matching
      // bits and ends the count.
      for (int i = 0; i < a.length; i++) {
        if (a[i] != b[i]) {
          int x = ((a[i] ^ b[i]) & 0xff);
          matchingPrefixLength += 7 - BitMath.log2( x );
          break;
        }
        matchingPrefixLength += 8;
      }
    }
    // Example: prefixLengths[0] of 6 requires 48 matching leading bits.
    int maxFacilityPrefix = prefixLengths[0] * 8;
    return matchingPrefixLength >= maxFacilityPrefix;
  }

  public String toString() {
    if (!valid)
      return "none";
    StringBuilderLite sb = new StringBuilderLite(64);
    sb.appendObject(address);
    sb.appendChar(';');
    for (int i = 0; i < prefixLengths.length; i++) {
      if (i != 0)
        sb.appendChar(',');
      sb.appendInt(prefixLengths[i]);
    }
    return sb.toString();
  }

  public static final IPv6PrefixInfo NONE = new IPv6PrefixInfo();
}
