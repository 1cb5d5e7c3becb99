package unnamed;

import androidx.media3.common.Metadata;

/**
 * Decodes {@link Metadata} from an input buffer.
 */
public interface vh1 {

  /**
   * Implementations take the timestamped buffer and return the Metadata decoded from it.
   */
  Metadata a(TimestampedInputBuffer inputBuffer);

}
