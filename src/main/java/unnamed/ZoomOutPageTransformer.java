/*
 * Animates ViewPager swipes. Pages from one width left up to centre show normally, the page right
 * of centre is held in place while it fades and shrinks, and pages farther away are hidden.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public final void transformPage(View view, float position) {
        float scaleFactor;
        int width = view.getWidth();
        if (position < -1.0f) {
            view.setAlpha(0.0f);
        } else if (position <= 0.0f) {
            view.setAlpha(1.0f);
            view.setTranslationX(0.0f);
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
        } else {
            if (position <= 1.0f) {
                view.setAlpha(1.0f - position);
                view.setTranslationX(((float) width) * (-position));
                // Scale runs from 1 at position 0 down to MIN_SCALE at 1; position 0.5 gives 0.875
                // with alpha 0.5.
                scaleFactor = MIN_SCALE + ((1.0f - Math.abs(position)) * 0.25f);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            } else {
                view.setAlpha(0.0f);
            }
        }
    }
}
