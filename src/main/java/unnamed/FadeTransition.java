/*
 * Builds an animator that drives a view's x53.b property from a start value to an end value
 * through ObjectAnimator. g records x53.a of the captured view under KEY_TRANSITION_ALPHA. K reads
 * that value back as the start, defaulting to 1.0, and animates toward 0. Each animator gets a
 * FadeAnimatorListener that puts the view on a hardware layer for the run and later takes it off
 * again.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.Objects;

public final class FadeTransition extends j63 {
    static final String KEY_TRANSITION_ALPHA = "android:fade:transitionAlpha";

    public FadeTransition(int mode) {
        // -4 is all ones except the two low bits, so only 0 to 3 pass; 4, 8 or any negative mode
        // throws.
        if ((mode & -4) == 0) {
            this.x = mode;
            return;
        }
        throw new IllegalArgumentException("Only MODE_IN and MODE_OUT flags are allowed");
    }

    public final Animator createFadeAnimator(View view, float startAlpha, float endAlpha) {
        // Equal values produce no animator, and no listeners are registered, so callers must
        // handle null.
        if (startAlpha == endAlpha) {
            return null;
        }
        x53.c(view, startAlpha);
        Animator ofFloat = ObjectAnimator.ofFloat(view, x53.b, new float[]{endAlpha});
        final FadeAnimatorListener fadeAnimatorListener = new FadeAnimatorListener(view);
        ofFloat.addListener(fadeAnimatorListener);
        // Besides the per-animator listener, a FadeEndListener for the same view is passed to this
        // transition's a.
        a(new FadeEndListener(view));
        return ofFloat;
    }

    @Override
    public final void g(ay2 values) {
        I(values);
        values.a.put(KEY_TRANSITION_ALPHA, Float.valueOf(x53.a(values.b)));
    }

    @Override
    public final Animator K(View view, ay2 values) {
        Objects.requireNonNull(x53.a);
        // Stays 1.0 when values is null or holds no saved entry under the key.
        float startAlpha = 1.0f;
        if (values != null) {
            Float savedAlpha = (Float) values.a.get(KEY_TRANSITION_ALPHA);
            if (savedAlpha != null) {
                startAlpha = savedAlpha.floatValue();
            }
        }
        return createFadeAnimator(view, startAlpha, 0.0f);
    }

    public static final class FadeAnimatorListener extends AnimatorListenerAdapter {
        public final View view;
        /**
         * Set only when onAnimationStart changed the layer type, so onAnimationEnd undoes only its
         * own change.
         */
        public boolean layerTypeChanged = false;

        public FadeAnimatorListener(View view) {
            this.view = view;
        }

        @Override
        public final void onAnimationEnd(Animator animator) {
            x53.c(this.view, 1.0f);
            if (this.layerTypeChanged) {
                // 0 is View.LAYER_TYPE_NONE, the state the view had before the start callback.
                this.view.setLayerType(0, null);
            }
        }

        @Override
        public final void onAnimationStart(Animator animator) {
            // Only a view that has no layer (0) and passes j43.d.h is moved to LAYER_TYPE_HARDWARE
            // (2); a view that already has a layer is left as it is.
            if (j43.d.h(this.view) && this.view.getLayerType() == 0) {
                this.layerTypeChanged = true;
                this.view.setLayerType(2, null);
            }
        }
    }

    public FadeTransition() {
    }
}
