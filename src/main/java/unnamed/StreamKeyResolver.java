package unnamed;

import androidx.media3.common.StreamKey;

import java.util.List;

/**
 * Converts a list of {@link StreamKey StreamKeys} to a single object.
 *
 * @param <T> The type of the converted object.
 */
public interface StreamKeyResolver<T> {

  /**
   * Returns the corresponding object.
   *
   * @param streamKeys The list of {@link StreamKey StreamKeys} to convert.
   * @return An object corresponding to the list of keys.
   */
  T resolve(List<StreamKey> streamKeys);
}
