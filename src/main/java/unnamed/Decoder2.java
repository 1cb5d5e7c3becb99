/*
 * Decoder contract trading input and output buffers, plus seek, flush and release; buffer calls
 * may throw E.
 */
package unnamed;

import androidx.media3.decoder.DecoderException;

public interface Decoder2<I, O, E extends DecoderException> {
  void seek(long positionUs);

  O dequeueOutputBuffer() throws E;

  I dequeueInputBuffer() throws E;

  void queueInputBuffer(I inputBuffer) throws E;

  void flush();

  void release();
}
