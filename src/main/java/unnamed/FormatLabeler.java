package unnamed;

/**
 * Creates text labels for formats.
 */
public interface FormatLabeler {

  /**
   * Returns a label for the provided {@code format}.
   */
  String formatLabel(androidx.media3.common.a format);
}
