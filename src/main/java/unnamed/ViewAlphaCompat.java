/*
 * Sets and reads a view's transition alpha, falling back to plain alpha once either call throws
 * NoSuchMethodError.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewAlphaCompat extends Assertions {
    /**
     * Shared by both methods and every instance and never set back to true, so one failure
     * switches all later calls to plain alpha.
     */
    public static boolean transitionAlphaSupported = true;

    @SuppressLint("NewApi")
    public void setTransitionAlpha(View view, final float alpha) {
        if (transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(alpha);
                return;
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }
        view.setAlpha(alpha);
    }

    @SuppressLint("NewApi")
    public float getTransitionAlpha(final View view) {
        if (transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            } catch (NoSuchMethodError e) {
                transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }
}
