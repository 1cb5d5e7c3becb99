/*
 * Reads 33-bit clock values from 9-byte headers in a ParsableByteArray and keeps fields for first
 * and last values and a position. Long.MIN_VALUE + 1 stands for no value, both in those fields and
 * in what parsePcr returns.
 */
package unnamed;

public final class PcrTimestampReader {
   public final ParsableByteArray dataBuffer;
   public long firstPcrPosition;
   public long firstPcrTimeUs;
   public long lastPcrTimeUs;
   public boolean paddingWritten;
   public boolean pcrSeen;
   public boolean scanFinished;
   public final MediaFormat2 timestampAdjuster;

   public PcrTimestampReader() {
      this.timestampAdjuster = new MediaFormat2(0L);
      this.firstPcrTimeUs = -9223372036854775807L;
      this.lastPcrTimeUs = -9223372036854775807L;
      this.firstPcrPosition = -9223372036854775807L;
      this.dataBuffer = new ParsableByteArray();
   }

   /**
    * The 33 bits come high to low from bits 5–3 and 1–0 of byte 0, byte 1, bits 7–3 and 1–0 of
    * byte 2, byte 3 and bits 7–3 of byte 4; bytes 5 to 8 only carry marker bits. E.g. byte 0 =
    * 0x4C passes its marker test and adds 1 << 30.
    */
   public static long parsePcr(final ParsableByteArray input) {
      int startOfData = input.position;
      if (input.limit - startOfData < 9) {
         return -9223372036854775807L;
      } else {
         byte[] pcrBytes = new byte[9];
         input.readBytes(pcrBytes, 0, pcrBytes.length);
         // Restoring the start position makes this a peek: the buffer position is unchanged on
         // both returns.
         input.setPosition(startOfData);
         // the marker bits must be set before the 33-bit timestamp is assembled
         return (pcrBytes[0] & 196) != 68
            || (pcrBytes[2] & 4) != 4
            || (pcrBytes[4] & 4) != 4
            || (pcrBytes[5] & 1) != 1
            || (pcrBytes[8] & 3) != 3
            ? -9223372036854775807L
            : (long)(pcrBytes[0] & 56) >> 3 << 30
               | (long)(pcrBytes[0] & 3) << 28
               | (long)(pcrBytes[1] & 255) << 20
               | (long)(pcrBytes[2] & 248) >> 3 << 15
               | (long)(pcrBytes[2] & 3) << 13
               | (long)(pcrBytes[3] & 255) << 5
               | (long)(pcrBytes[4] & 248) >> 3;
      }
   }

   /**
    * E.g. bytes {0, 0, 1, 0} at offset 0 give 256; the & 255 masks keep a byte such as 0x80 from
    * sign-extending. Needs offset + 3 within the array.
    */
   public final int readBigEndianInt(final byte[] bytes, final int offset) {
      return (bytes[offset] & 255) << 24
         | (bytes[offset + 1] & 255) << 16
         | (bytes[offset + 2] & 255) << 8
         | bytes[offset + 3] & 255;
   }

   public final void writePadding(final ExtractorInput input) {
      this.dataBuffer.append(ArrayUtil.PADDING, ArrayUtil.PADDING.length);
      this.paddingWritten = true;
      input.resetPeekPosition();
   }
}
