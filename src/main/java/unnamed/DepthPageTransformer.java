package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Depth effect keyed on the position f, where 0 is centred and ±1 is a full page off-screen.
 */
public final class DepthPageTransformer implements ViewPager.PageTransformer {

    @Override
    public final void transformPage(View view, float f) {
        // At exactly ±1 the page is hidden (4 is INVISIBLE); any other position makes it visible
        // again.
        if (f == -1.0f || f == 1.0f) {
            view.setVisibility(4);
        } else if (view.getVisibility() != 0) {
            view.setVisibility(0);
        }
        // Left pages grow while fading, e.g. f -0.5 gives scale 1.5, alpha 0.5.
        if (f < (float) 0) {
            view.setScaleX(1.0f - f);
            view.setScaleY(1.0f - f);
            view.setAlpha(((float) 1) + f);
        } else if (f > (float) 0) {
            // Right pages shrink and fade together, e.g. f 0.25 gives 0.75.
            float f2 = ((float) 1) - f;
            view.setScaleX(f2);
            view.setScaleY(f2);
            view.setAlpha(f2);
        } else if (f == 0.0f) {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            view.setAlpha(1.0f);
        }
    }
}
