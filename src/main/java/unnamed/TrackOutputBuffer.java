/*
 * Discards sample data instead of storing it: reads pull bytes into a fixed scratch buffer and
 * return the count, parsable input is skipped, and metadata and format calls do nothing.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

import androidx.media3.common.Format;

public final class TrackOutputBuffer implements SampleWriter {

   /**
    * Scratch space reused by every read; its contents are overwritten and never read back.
    */
   public final byte[] buffer = new byte[4096];

   @Override
   public final int readData(ByteReader byteBuffer, int length, boolean allowEndOfInput) throws IOException {
      // Reads are capped at the buffer size, so a length of 10000 reads at most 4096 bytes and
      // returns that count.
      int bytesToRead = Math.min(this.buffer.length, length);
      int bytesRead = byteBuffer.read(this.buffer, 0, bytesToRead);
      if (bytesRead == -1) {
         if (!allowEndOfInput) {
            throw new EOFException();
         }
         return -1;
      } else {
         return bytesRead;
      }
   }

   @Override
   public final void appendBytes(ParsableByteArray buffer, int length) {
      appendSampleData(buffer, length, 0);
   }

   @Override
   public final void outputSampleMetadata(
      long timeUs, int flags, int size, int offset, SampleWriter.CryptoInfo cryptoData) {
   }

   @Override
   public final void appendSampleData(
      ParsableByteArray buffer, int length, int sampleDataPart) {
      buffer.skipBytes(length);
   }

   @Override
   public final int readSample(ByteReader input, int length, boolean allowEndOfInput) {
      try {
         return readData(input, length, allowEndOfInput);
      } catch (Throwable thrown) {
         // IOException from readData escapes unwrapped through the generic cast; the throw keyword
         // only satisfies the compiler, since throwUnchecked never returns.
         throw throwUnchecked(thrown);
      }
   }

   @Override
   public final void setFormat(final Format format) {
   }

   // Rethrows any throwable, including checked exceptions, without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
