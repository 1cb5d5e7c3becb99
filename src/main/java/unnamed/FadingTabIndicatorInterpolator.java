/*
 * Tab indicator animation that fades instead of sliding. Below halfway the indicator is placed
 * under the start tab and fades out; from halfway on it sits under the end tab and fades in.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class FadingTabIndicatorInterpolator extends com.google.android.material.tabs.a {
    private static final float FADE_THRESHOLD = 0.5f;

    @Override
    public final void b(TabLayout tabLayout, View startTitle,
                        View endTitle, float indicatorPosition, Drawable indicator) {
        // At position 0.5 or more the end tab's rectangle is used, so the jump happens at the
        // exact point where alpha passes through its low value.
        RectF indicatorRect = com.google.android.material.tabs.a.a(
                tabLayout, indicatorPosition < FADE_THRESHOLD ? startTitle : endTitle);
        float alpha =
                (indicatorPosition < FADE_THRESHOLD)
                        ? AnimationMath.lerp(1, 0, 0, FADE_THRESHOLD, indicatorPosition)
                        : AnimationMath.lerp(0, 1, FADE_THRESHOLD, 1, indicatorPosition);
        // Only the horizontal edges follow the tab; the drawable keeps its current top and bottom.
        indicator.setBounds(
                (int) indicatorRect.left,
                indicator.getBounds().top,
                (int) indicatorRect.right,
                indicator.getBounds().bottom);
        // Scales the 0-to-1 fraction to the drawable's 0-to-255 alpha, truncating toward zero.
        indicator.setAlpha((int) (alpha * 255));
    }
}
