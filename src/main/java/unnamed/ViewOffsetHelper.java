/*
 * Keeps a view shifted by stored offsets from a recorded layout position, moving it only by the
 * difference from where it sits now.
 */
package unnamed;

import android.view.View;

public final class ViewOffsetHelper {
    public final View view;

    public int topOffset;
    public int layoutTop;
    public int layoutLeft;
    public int leftOffset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        // Example: layoutTop 100, view now at top 110, topOffset 20. It moves by 20 − 10 = 10 and
        // ends at 120.
        view.offsetTopAndBottom(topOffset - (view.getTop() - layoutTop));
        view.offsetLeftAndRight(leftOffset - (view.getLeft() - layoutLeft));
    }

    public final boolean setTopAndBottomOffset(int offset) {
        if (this.topOffset != offset) {
            this.topOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }
}
