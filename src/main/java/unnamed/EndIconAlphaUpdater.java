/*
 * Applies each animated float value as the alpha of the owner layout's end icon view, so the icon
 * fades in step with a ValueAnimator.
 */
package unnamed;

import android.animation.ValueAnimator;

import java.util.Objects;

public final class EndIconAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final FocusOwner owner;

    public EndIconAlphaUpdater(FocusOwner layoutBase) {
        owner = layoutBase;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        TextInputLayoutBase layoutBase = owner;
        Objects.requireNonNull(layoutBase);
        // The animator must yield Float values, or this cast throws.
        float alpha = (Float) valueAnimator.getAnimatedValue();
        layoutBase.endIconView.setAlpha(alpha);
    }
}
