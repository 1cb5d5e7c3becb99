/*
 * Rewrites, in place, the 22-bit fields of matched four-byte patterns by subtracting the running
 * stream position from each. It also tracks that position across calls. position starts at 4
 * unless a value is given, grows by the bytes each convert consumes, and reset leaves it
 * unchanged.
 */
package unnamed;

public final class ThumbBranchConverter implements BranchFilter, Counter {
   public int position;

   public ThumbBranchConverter(int position) {
      this.position = position;
   }

   public ThumbBranchConverter() {
      this.position = 4;
   }

   @Override
   public void reset() {
   }

   @Override
   public int getPosition() {
      return this.position;
   }

   // Rewrites the branch target of each matching instruction pair relative to the stream position.
   @Override
   public int convert(byte[] buffer, int offset, int length) {
      byte[] bytes = buffer;
      int index = offset;

      // Stops before the last three bytes could start a pattern. For example, offset 0 and length
      // 10 with no matches ends at index 8 and returns 8, leaving two bytes for the next call.
      for(int endAddr = offset + length - 4; index <= endAddr; index += 2) {
         if ((bytes[index + 1] & 248) == 240 && (bytes[index + 3] & 248) == 248) {
            int unscaled = (bytes[index + 1] & 7) << 19 | (bytes[index] & 255) << 11 | (bytes[index + 3] & 7) << 8 | bytes[index + 2] & 255;
            // The field is shifted left into a byte offset, this pattern's stream position is
            // subtracted, and >>> 1 drops the low bit before the four bytes are rebuilt.
            int shifted = (unscaled << 1) - (this.position + index - offset);
            unscaled = shifted >>> 1;
            bytes[index + 1] = (byte)(240 | unscaled >>> 19 & 7);
            bytes[index] = (byte)(unscaled >>> 11);
            bytes[index + 3] = (byte)(248 | unscaled >>> 8 & 7);
            bytes[index + 2] = (byte)unscaled;
            // Skips the second half of a matched pair so that it cannot be matched again.
            index += 2;
         }
      }

      index -= offset;
      this.position += index;
      return index;
   }
}
