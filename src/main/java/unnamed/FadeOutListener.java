/*
 * Used when a fade-out animation ends. It clears the view's stored "fadeAnimation" property, hides
 * the view with GONE and then runs the optional end action.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;

public final class FadeOutListener implements Animator.AnimatorListener {
    public final View view;
    public final Function0 endAction;

    @Override
    public void onAnimationEnd(@NonNull Animator animator) {
        View view = this.view;
        // The property is cleared before the end action runs, so the action sees no fade in
        // progress. Cancel and repeat do nothing, so a cancelled fade leaves the view visible.
        ObjectPropertiesKt.setProperty(view, "fadeAnimation", null);
        view.setVisibility(View.GONE);
        Function0 function0 = this.endAction;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animator) {
    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animator) {
    }

    @Override
    public void onAnimationStart(@NonNull Animator animator) {
    }

    public FadeOutListener(View view, Function0 function0) {
        this.view = view;
        this.endAction = function0;
    }
}
