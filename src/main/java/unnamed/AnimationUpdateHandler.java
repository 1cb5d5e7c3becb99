/*
 * Relays each frame of a value animation to its owner's updateTranslation, passing the current
 * animated value together with the offset fixed at construction.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final float offset;
    public final ZoomController owner;

    public AnimationUpdateHandler(ZoomController owner, float f) {
        this.owner = owner;
        this.offset = f;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast throws ClassCastException.
        float translation = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.owner.updateTranslation(translation, this.offset);
    }
}
