package unnamed;

import android.animation.Animator;
import android.view.View;

public final class VisibilityAnimatorListener implements Animator.AnimatorListener {
    public final View view;

    public VisibilityAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Each callback throws on a null animator.
        KotlinIntrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        KotlinIntrinsics.checkNotNullParameter(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        KotlinIntrinsics.checkNotNullParameter(animator, "animator");
    }

    /**
     * The view becomes visible as the animation starts. End, cancel and repeat leave visibility
     * unchanged.
     */
    @Override
    public void onAnimationStart(Animator animator) {
        KotlinIntrinsics.checkNotNullParameter(animator, "animator");
        view.setVisibility(View.VISIBLE);
    }
}
