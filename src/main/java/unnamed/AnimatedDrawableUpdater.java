/*
 * Advances a SpinnerDrawable on each ValueAnimator frame: the animated float goes to
 * interpolateColor, then to applyAnimation with the same state, and invalidateSelf then requests a
 * redraw.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatedDrawableUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SpinnerDrawable drawable;
    public final SpinnerDrawable.SpinnerState state;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a Float-valued animator; any other value type throws
        // ClassCastException.
        float value = (Float) animation.getAnimatedValue();
        this.drawable.interpolateColor(value, state);
        this.drawable.applyAnimation(value, state, false);
        this.drawable.invalidateSelf();
    }

    public AnimatedDrawableUpdater(SpinnerDrawable drawable, SpinnerDrawable.SpinnerState state) {
        this.drawable = drawable;
        this.state = state;
    }
}
