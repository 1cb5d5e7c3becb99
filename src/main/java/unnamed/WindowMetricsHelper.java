/*
 * Hands out the window metrics calculator obtained from the library companion's getOrCreate on
 * each call.
 */
package unnamed;

import androidx.window.layout.WindowMetricsCalculator;

/** Supplies the shared {@link WindowMetricsCalculator}. */
public final class WindowMetricsHelper {

  static {
    WindowMetricsCalculator.Companion companion = WindowMetricsCalculator.Companion;
  }

  public static WindowMetricsCalculator getCalculator() {
    return WindowMetricsCalculator.Companion.getOrCreate();
  }

}
