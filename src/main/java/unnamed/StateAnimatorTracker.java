/*
 * Keeps a list of state sets, each paired with a ValueAnimator. One shared end listener clears
 * runningAnimator when the animator it holds finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class StateAnimatorTracker {
    public final ArrayList<StateAnimatorEntry> entries = new ArrayList<>();
    public StateAnimatorEntry currentEntry = null;
    public ValueAnimator runningAnimator = null;

    public final AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // The identity check keeps an older animator's end from clearing a newer running one.
            if (runningAnimator == animation) {
                runningAnimator = null;
            }
        }
    };

    public void addAnimator(int[] stateSet, ValueAnimator animator) {
        StateAnimatorEntry entry = new StateAnimatorEntry(stateSet, animator);
        // The same listener instance is attached to every registered animator.
        animator.addListener(animatorListener);
        entries.add(entry);
    }

    public static final class StateAnimatorEntry {
        public final int[] stateSet;
        public final ValueAnimator animator;

        public StateAnimatorEntry(int[] set, ValueAnimator anim) {
            this.stateSet = set;
            this.animator = anim;
        }
    }
}
