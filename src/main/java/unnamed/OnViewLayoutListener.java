/*
 * Adds to BaseLayoutListener a per-child layout callback with direction, edges and an outBounds
 * array.
 */
package unnamed;

import android.view.View;

public interface OnViewLayoutListener extends BaseLayoutListener {

    void onLayoutChild(
            View child,
            int layoutDirection,
            int left,
            int top,
            int right,
            int bottom,
            int[] outBounds);
}
