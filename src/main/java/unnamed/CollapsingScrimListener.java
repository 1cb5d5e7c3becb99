/*
 * Forwards each frame of an integer animation to the collapsing toolbar's scrim alpha, so the
 * animator drives the scrim fade.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingScrimListener implements ValueAnimator.AnimatorUpdateListener {
    public final CollapsingToolbarLayout toolbar;

    public CollapsingScrimListener(CollapsingToolbarLayout toolbarLayout) {
        toolbar = toolbarLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Integer values, or this cast throws.
        toolbar.setScrimAlpha((Integer) animator.getAnimatedValue());
    }
}
