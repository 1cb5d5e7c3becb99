package unnamed;

import androidx.media3.common.Metadata;

/**
 * Decodes {@link Metadata} from an input buffer.
 */
public interface MetadataDecoder {

  /**
   * Implementations take the timestamped buffer and return the Metadata decoded from it.
   */
  Metadata decode(TimestampedInputBuffer inputBuffer);

}
