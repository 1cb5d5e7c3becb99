/*
 * Animator listener that makes its view visible when the animation starts and leaves visibility
 * unchanged on cancel, end or repeat. Each callback first rejects a null animator through
 * Intrinsics.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class VisibilityAnimatorListener implements Animator.AnimatorListener {
    public final View view;

    public VisibilityAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animator");
        // Set at start, so the view is shown for the animation's first frame.
        view.setVisibility(View.VISIBLE);
    }
}
