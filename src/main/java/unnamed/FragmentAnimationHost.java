/*
 * Defines what a fragment animation host exposes: its transition state, animator set and
 * listeners, lifecycle callbacks, cancel and reset, and whether it is animating.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.List;

public interface FragmentAnimationHost {

    TransitionState getTransitionState();

    AnimatorSet getAnimatorSet();

    List<Animator.AnimatorListener> getAnimatorListeners();

    void onStart();

    void onPause();

    void onStop();

    void onDestroy();

    void cancelAnimations();

    void onReset();

    boolean isAnimating();
}
