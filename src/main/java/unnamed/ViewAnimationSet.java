/*
 * Groups ViewPropertyAnimatorHelper instances so they start and cancel together and report one
 * start and one end to a ContentView listener. add collects animators only while idle. start
 * applies the shared startDelay value and interpolator to each animator, attaches the internal
 * adapter when a listener is set, and starts each view's animator. The adapter turns per-animator
 * events into one showLoading on the first start and one hideLoading after every animator has
 * ended, then clears running so the set can run again.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public final class ViewAnimationSet {
    // Optional interpolator to apply to all animations
    public Interpolator interpolator;
    // Listener for animation lifecycle events
    public ContentView listener;
    // Whether the animations are currently running
    public boolean running;
    /**
     * A negative value leaves each animator alone; zero or more is passed to animator.duration in
     * start().
     */
    public long startDelay = -1L;
    // Adapter to forward animation events to the main listener
    public final AnalyticsTracker listenerAdapter;
    // Collection of animation helpers to manage
    public final ArrayList<ViewPropertyAnimatorHelper> animators;

    public ViewAnimationSet() {
        // showLoading forwards only the first call per run; hideLoading forwards only when its
        // count reaches the animator count. With 3 animators, the first two calls raise endCount
        // to 1 and 2, and the third resets both counters and clears running.
        this.listenerAdapter = new AnalyticsTracker() {
            public boolean ended = false;
            public int endCount = 0;

            @Override
            public final void showLoading() {
                if (this.ended) return;
                this.ended = true;
                ContentView contentView = ViewAnimationSet.this.listener;
                if (contentView != null) {
                    contentView.showLoading();
                }
            }

            @Override
            public final void hideLoading() {
                this.endCount = this.endCount + 1;
                if (this.endCount == ViewAnimationSet.this.animators.size()) {
                    ContentView contentView = ViewAnimationSet.this.listener;
                    if (contentView != null) {
                        contentView.hideLoading();
                    }
                    this.endCount = 0;
                    this.ended = false;
                    ViewAnimationSet.this.running = false;
                }
            }
        };
        this.animators = new ArrayList<>();
    }

    /**
     * Cancels all animations in this set
     */
    public final void cancel() {
        if (!this.running) {
            return;
        }
        for (ViewPropertyAnimatorHelper animator : this.animators) {
            animator.cancel();
        }
        this.running = false;
    }

    /**
     * Adds an animator unless the set is already running.
     *
     * @return this set
     */
    public final ViewAnimationSet add(ViewPropertyAnimatorHelper animator) {
        // Additions are ignored while running, so the size the adapter compares against cannot
        // change during a run.
        if (!this.running) {
            this.animators.add(animator);
        }
        return this;
    }

    /**
     * Starts all animations in this set
     */
    public final void start() {
        if (this.running) {
            return;
        }
        for (ViewPropertyAnimatorHelper animator : this.animators) {
            long startDelay = this.startDelay;
            if (startDelay >= 0L) {
                animator.duration(startDelay);
            }
            Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                // Animators whose view reference returns null are skipped for the interpolator and
                // for starting.
                View view = animator.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            if (this.listener != null) {
                animator.listener(this.listenerAdapter);
            }
            View view2 = animator.viewRef.get();
            if (view2 != null) {
                view2.animate().start();
            }
        }
        // running is set only after all animators have started; it blocks add and start until
        // cancel or the last hideLoading clears it.
        this.running = true;
    }
}
