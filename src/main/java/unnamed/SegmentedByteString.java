/*
 * Immutable byte string that references a buffer's segment arrays instead of copying them, so that
 * a large buffer can be snapshotted cheaply. The directory maps each logical offset to a segment
 * and its start position, and segmentIndex binary-searches its first half. Most element-wise
 * operations (getByte, hashCode, rangeEquals, prefixEquals, toByteArray and write) walk the
 * segments through the directory. The text and digest conversions (base64, hex, utf8, md5, the
 * case changes and toString) first flatten everything into a plain ByteString, which copies every
 * byte on each call.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class SegmentedByteString extends ByteString {
   /** The data arrays of the segments. */
   public final transient byte[][] segments;
   /**
    * Packed segment boundaries: the first half holds each segment's cumulative end offset, the
    * second half its start position within its data array.
    */
   public final transient int[] directory;

   public SegmentedByteString(Buffer2 buffer, int byteCount) {
      // The parent receives null because no single array backs this string; subclass overrides
      // supply the bytes.
      super(null);
      ByteStringUtil.checkOffsetAndCount(buffer.size, 0, byteCount);

      // Walk through the buffer to count how many segments we'll need.
      int offset = 0;
      int segmentCount = 0;
      for (Segment s = buffer.head; offset < byteCount; s = s.next) {
         // A zero-length segment raises AssertionError instead of adding an empty entry to the
         // directory.
         if (s.limit == s.pos) {
            throw new AssertionError("s.limit == s.pos"); // Empty segment.
         }
         offset += s.limit - s.pos;
         segmentCount += 1;
      }

      // Walk through the buffer again to assign segments and build the directory.
      segments = new byte[segmentCount][];
      directory = new int[segmentCount * 2];
      offset = 0;
      int segmentIndex = 0;
      for (Segment s = buffer.head; offset < byteCount; s = s.next) {
         // Only the array reference is stored, so later writes into that array would change this
         // string; marking the segment shared below records that it is referenced.
         segments[segmentIndex] = s.data;
         offset += s.limit - s.pos;
         // Despite sharing more bytes, only report having up to byteCount.
         offset = offset > byteCount ? byteCount : offset;
         directory[segmentIndex] = offset;
         directory[segments.length + segmentIndex] = s.pos;
         s.shared = true;
         segmentIndex++;
      }
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof ByteString) {
         ByteString that = (ByteString) o;
         if (that.size() == this.size() && this.prefixEquals(that, size())) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final byte getByte(int pos) {
      // Bounds are checked against the total size, the last cumulative offset; for example,
      // directory [3,7,10 | 5,0,2] gives size 10.
      ByteStringUtil.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
      int segment = segmentIndex(pos);
      int segmentOffset = (segment == 0) ? 0 : directory[segment - 1];
      int segmentPos = directory[segments.length + segment];
      // With that directory, pos 4 falls in segment 1, whose offset is 3 and start 0, so the byte
      // read is segments[1][1].
      return segments[segment][(pos - segmentOffset) + segmentPos];
   }

   @Override
   public final int hashCode() {
      int result = hash;
      // The result is cached in hash, and 0 means not yet computed, so content that hashes to 0 is
      // recomputed on every call.
      if (result != 0) return result;

      result = 1;
      for (int s = 0, segmentCount = segments.length, segmentOffset = 0;
           s < segmentCount; s++) {
         byte[] segment = segments[s];
         int segmentPos = directory[segmentCount + s];
         int nextSegmentOffset = directory[s];
         for (int i = segmentPos, limit = (nextSegmentOffset - segmentOffset) + segmentPos;
              i < limit; i++) {
            // Same 31-based formula, starting from 1, as Arrays.hashCode over the bytes in order,
            // so the segment split does not affect the result.
            result = 31 * result + segment[i];
         }
         segmentOffset = nextSegmentOffset;
      }
      hash = result;
      return result;
   }

   @Override
   public final boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
      // Out-of-range arguments return false instead of throwing.
      if (offset < 0 || offset > size() - byteCount
            || otherOffset < 0 || otherOffset > other.length - byteCount) {
         return false;
      }

      int segment = segmentIndex(offset);
      while (byteCount > 0) {
         int segmentOffset = (segment == 0) ? 0 : directory[segment - 1];
         int stepSize = Math.min(byteCount,
               (directory[segment] - segmentOffset) + segmentOffset - offset);
         int segmentPos = (offset - segmentOffset) + directory[segments.length + segment];
         byte[] data = segments[segment];
         Charset charset = ByteStringUtil.DEFAULT_CHARSET;
         for (int i = 0; i < stepSize; i++) {
            if (data[i + segmentPos] != other[i + otherOffset]) {
               return false;
            }
         }

         offset += stepSize;
         otherOffset += stepSize;
         byteCount -= stepSize;
         segment++;
      }

      return true;
   }

   @Override
   public final boolean prefixEquals(ByteString other, int byteCount) {
      // A prefix longer than this string can never match.
      if (size() - byteCount < 0) return false;

      for (int offset = 0, otherOffset = 0, segment = segmentIndex(0); byteCount > 0;
           segment++) {
         int segmentOffset = (segment == 0) ? 0 : directory[segment - 1];
         int stepSize = Math.min(byteCount,
               (directory[segment] - segmentOffset) + segmentOffset - offset);
         // Each step compares a slice of this string's segment array against the other string, so
         // the other string needs no flattening.
         if (!other.rangeEquals(otherOffset, segments[segment], directory[segments.length + segment]
               + (offset - segmentOffset), stepSize)) {
            return false;
         }

         offset += stepSize;
         otherOffset += stepSize;
         byteCount -= stepSize;
      }

      return true;
   }

   @Override
   public final byte[] toByteArray() {
      // A single array sized to the total length receives each segment's slice in order.
      byte[] result = new byte[directory[segments.length - 1]];
      for (int s = 0, segmentCount = segments.length, segmentOffset = 0;
           s < segmentCount; s++) {
         int segmentPos = directory[segmentCount + s];
         int nextSegmentOffset = directory[s];
         System.arraycopy(segments[s], segmentPos, result, segmentOffset,
               nextSegmentOffset - segmentOffset);
         segmentOffset = nextSegmentOffset;
      }
      return result;
   }

   @Override
   public final void write(Buffer2 buffer) {
      int segmentOffset = 0;
      for (int s = 0, segmentCount = segments.length;
           s < segmentCount; s++) {
         int segmentPos = directory[segmentCount + s];
         int nextSegmentOffset = directory[s];
         Segment segment = new Segment(
               segments[s], segmentPos, segmentPos + nextSegmentOffset - segmentOffset, true, false);
         if (buffer.head == null) {
            // An empty buffer gets a one-element circular list; otherwise the segment is pushed
            // after the current tail, head.prev.
            buffer.head = segment.next = segment.prev = segment;
         } else {
            buffer.head.prev.push(segment);
         }
         segmentOffset = nextSegmentOffset;
      }
      // After the loop segmentOffset equals the total length, so the buffer size grows by exactly
      // this string's size.
      buffer.size += segmentOffset;
   }

   /**
    * Java serialization calls this to substitute a flat ByteString, so the transient segment
    * fields never need to be written.
    */
   private Object writeReplace() {
      ByteString out = toByteString();
      return out;
   }

   @Override
   public final String base64() {
      return toByteString().base64();
   }

   @Override
   public final String hex() {
      return toByteString().hex();
   }

   @Override
   public final byte[] internalArray() {
      // Returns a fresh copy on every call, not a shared backing array.
      return toByteArray();
   }

   @Override
   public final ByteString toAsciiLowercase() {
      return toByteString().toAsciiLowercase();
   }

   @Override
   public final int size() {
      return directory[segments.length - 1];
   }

   @Override
   public final ByteString toAsciiUppercase() {
      return toByteString().toAsciiUppercase();
   }

   @Override
   public final ByteString md5() {
      return toByteString().md5();
   }

   @Override
   public final String utf8() {
      return toByteString().utf8();
   }

   @Override
   public final String toString() {
      return toByteString().toString();
   }

   public final int segmentIndex(int pos) {
      // Searching for pos + 1 finds the first segment whose end is beyond pos. For ends [3,7,10],
      // pos 2 finds index 0 exactly, while pos 3 misses and ~i gives insertion point 1.
      int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
      return i >= 0 ? i : ~i;
   }

   public final ByteString toByteString() {
      return new ByteString(toByteArray());
   }
}
