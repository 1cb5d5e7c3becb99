/*
 * Wraps EdgeEffect calls so callers use one API on every platform level. From API 31 the platform
 * reports the pull distance itself; below that, plain onPull is used and the distance reads as
 * zero. Any Throwable from the newer calls is caught and becomes a zero result or a fallback call.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public final class EdgeEffectHelper {

  public static float getDistance(EdgeEffect edgeEffect) {
    // Before API 31 no distance is available, so zero is reported.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      return Api31Impl.getDistance(edgeEffect);
    } else {
      return 0f;
    }
  }

  /**
   * Returns the distance the effect consumed. Below API 31 the whole deltaDistance counts as
   * consumed, because onPull returns nothing.
   */
  public static float onPull(
      EdgeEffect edgeEffect, float deltaDistance, float displacement) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      return Api31Impl.onPullDistance(edgeEffect, deltaDistance, displacement);
    } else {
      LegacyImpl.onPull(edgeEffect, deltaDistance, displacement);
      return deltaDistance;
    }
  }

  public static final class LegacyImpl {
    public static void onPull(
        EdgeEffect edgeEffect, float deltaDistance, float displacement) {
      edgeEffect.onPull(deltaDistance, displacement);
    }
  }

  public static final class Api31Impl {
    public static float getDistance(EdgeEffect edgeEffect) {
      try {
        return edgeEffect.getDistance();
      } catch (Throwable ignore) {
        return 0f;
      }
    }

    public static float onPullDistance(
        EdgeEffect edgeEffect, float deltaDistance, float displacement) {
      try {
        return edgeEffect.onPullDistance(deltaDistance, displacement);
      } catch (Throwable error) {
        // Fall back to onPull (ignoring the return value).
        edgeEffect.onPull(deltaDistance, displacement);
        // Nothing is reported as consumed.
        return 0f;
      }
    }

    /**
     * If building from the attribute set throws, the context-only constructor is used instead.
     */
    public static EdgeEffect create(Context context, AttributeSet attrs) {
      try {
        return new EdgeEffect(context, attrs);
      } catch (Throwable ignore) {
        return new EdgeEffect(context);
      }
    }
  }
}
