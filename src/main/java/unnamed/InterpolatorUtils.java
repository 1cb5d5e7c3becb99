/*
 * Shared interpolator instances plus two helpers that map a fraction onto a value range.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class InterpolatorUtils {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final AccelerateCurve accelerateInterpolator = new AccelerateCurve();
    public static final OvershootCurve overshootInterpolator = new OvershootCurve();
    public static final AnticipateCurve anticipateInterpolator = new AnticipateCurve();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Outside the window it returns the end values. Inside, the fraction is rescaled to 0..1 over
     * the window, e.g. 0.5 in 0.25..0.75 becomes 0.5.
     */
    public static float lerpClamped(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        return fraction <= startFraction ? startValue : fraction >= endFraction ? endValue : SharedUtils.lerp(endValue, startValue, (fraction - startFraction) / (endFraction - startFraction), startValue);
    }

    /**
     * The scaled difference is rounded before adding, e.g. 10 to 20 at 0.25 gives round(2.5) = 3,
     * so the result is 13.
     */
    public static int lerpInt(int startValue, int endValue, float fraction) {
        return Math.round(fraction * (endValue - startValue)) + startValue;
    }
}
