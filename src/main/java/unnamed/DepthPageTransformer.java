package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Depth effect keyed on the position, where 0 is centred and ±1 is a full page off-screen.
 */
public final class DepthPageTransformer implements ViewPager.PageTransformer {

    @Override
    public final void transformPage(View view, float position) {
        // At exactly ±1 the page is hidden; any other position makes it visible
        // again.
        if (position == -1.0f || position == 1.0f) {
            view.setVisibility(View.INVISIBLE);
        } else if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        // Left pages grow while fading, e.g. position -0.5 gives scale 1.5, alpha 0.5.
        if (position < 0) {
            view.setScaleX(1.0f - position);
            view.setScaleY(1.0f - position);
            view.setAlpha(1 + position);
        } else if (position > 0) {
            // Right pages shrink and fade together, e.g. position 0.25 gives 0.75.
            float scaleAndAlpha = 1 - position;
            view.setScaleX(scaleAndAlpha);
            view.setScaleY(scaleAndAlpha);
            view.setAlpha(scaleAndAlpha);
        } else if (position == 0.0f) {
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            view.setAlpha(1.0f);
        }
    }
}
