/*
 * Records the insets on the DrawerLayout, enables its status-bar background only for a nonzero top
 * system inset, requests layout and consumes the insets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

/** Stores the system window insets on a DrawerLayout. */
public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        DrawerLayout drawer = (DrawerLayout) v;
        boolean systemTop = insets.getSystemWindowInsetTop() > 0;
        drawer.mLastInsets = insets;
        drawer.mDrawStatusBarBackground = systemTop;
        // Drawing is skipped only when there is no top inset to paint and no background.
        drawer.setWillNotDraw(!systemTop && drawer.getBackground() == null);
        drawer.requestLayout();
        return insets.consumeSystemWindowInsets();
    }
}
