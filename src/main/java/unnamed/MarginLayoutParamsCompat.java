/*
 * Static pass-throughs to the relative-margin and layout-direction methods of
 * ViewGroup.MarginLayoutParams, each calling the platform method directly with no version check.
 */
package unnamed;

import android.view.ViewGroup;

public final class MarginLayoutParamsCompat {
    public static boolean isMarginRelative(ViewGroup.MarginLayoutParams lp) {
        return lp.isMarginRelative();
    }

    public static void setLayoutDirection(ViewGroup.MarginLayoutParams lp, int layoutDirection) {
        lp.setLayoutDirection(layoutDirection);
    }

    public static int getLayoutDirection(ViewGroup.MarginLayoutParams lp) {
        return lp.getLayoutDirection();
    }

    public static void setMarginStart(ViewGroup.MarginLayoutParams lp, int start) {
        lp.setMarginStart(start);
    }

    public static int getMarginStart(ViewGroup.MarginLayoutParams lp) {
        return lp.getMarginStart();
    }

    public static int getMarginEnd(ViewGroup.MarginLayoutParams lp) {
        return lp.getMarginEnd();
    }

    public static void setMarginEnd(ViewGroup.MarginLayoutParams lp, int end) {
        lp.setMarginEnd(end);
    }

    /**
     * Resolves the start and end margins into left and right for direction d.
     */
    public static void resolveLayoutDirection(ViewGroup.MarginLayoutParams lp, int d) {
        lp.resolveLayoutDirection(d);
    }
}
