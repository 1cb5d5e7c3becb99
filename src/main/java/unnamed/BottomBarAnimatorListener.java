/*
 * Animator listener tied to one BottomAppBar, acting when an animation starts.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public final class BottomBarAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Set once in the constructor; onAnimationStart checks it with Objects.requireNonNull.
     */
    public final BottomAppBar bottomBar;

    public BottomBarAnimatorListener(BottomAppBar bottomAppBar) {
        this.bottomBar = bottomAppBar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        Objects.requireNonNull(this.bottomBar);
        throw null;
    }
}
