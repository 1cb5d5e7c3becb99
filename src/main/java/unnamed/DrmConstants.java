/*
 * Defines a zero constant, and its static initializer reads one DrmEntry static field.
 */
package unnamed;

public final class DrmConstants {
  public static final int ZERO;

  static {
    ZERO = 0;
    DrmEntry entry = androidx.media3.exoplayer.drm.c.b.S;
  }
}
