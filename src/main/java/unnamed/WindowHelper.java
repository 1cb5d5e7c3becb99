/*
 * Forwards the decor-fits-system-windows flag to the window; requires API 30.
 */
package unnamed;

import android.view.Window;

public final class WindowHelper {

    public static void applyDecorFitsSystemWindows(Window window, boolean fits) {
        window.setDecorFitsSystemWindows(fits);
    }
}
