/*
 * Drives the bottom sheet's shape drawable from an animator: each frame's Float value is passed to
 * setInterpolation on behavior.i_2. Frames are skipped while that drawable is null.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;
    public BottomSheetAnimationListener(BottomSheetBehavior behavior2) {
        this.behavior = behavior2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast fails.
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        jf1 materialShapeDrawable = this.behavior.i_2;
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setInterpolation(floatValue);
        }
    }
}
