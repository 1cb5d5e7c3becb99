/*
 * A DecoderInputBuffer built with argument 1 that also carries timestampUs.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

public final class TimestampedInputBuffer extends DecoderInputBuffer {

  public long timestampUs;

  public TimestampedInputBuffer() {
    super(1);
  }
}
