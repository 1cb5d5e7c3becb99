/*
 * Reads the current window bounds from a WindowManager through its window metrics, which are
 * available from API level 30.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowManager;

public final class WindowMetricsUtil {
  public static final int DEFAULT_FLAGS;

  static {
    DEFAULT_FLAGS = 0;
  }

  public static final class WindowBoundsHelper {

    public static Rect getCurrentWindowBounds(WindowManager windowManager) {
      Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
      return bounds;
    }
  }
}
