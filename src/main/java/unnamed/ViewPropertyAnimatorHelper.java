/*
 * Chainable wrapper around a view's ViewPropertyAnimator that holds the view through a weak
 * reference. Each call re-reads the reference and silently does nothing once the view is gone,
 * while still returning this for chaining. Every call goes through view.animate(), which yields
 * the same animator for a given view, so settings from separate calls accumulate on it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.lang.ref.WeakReference;

public final class ViewPropertyAnimatorHelper {

    public final WeakReference<View> viewRef;

    public static final class UpdateListenerCompat {
        /**
         * Static pass-through to ViewPropertyAnimator.setUpdateListener that returns the animator.
         */
        public static ViewPropertyAnimator setUpdateListener(ViewPropertyAnimator animator,
                                                             ValueAnimator.AnimatorUpdateListener callback) {
            return animator.setUpdateListener(callback);
        }
    }

    public ViewPropertyAnimatorHelper(View view) {
        viewRef = new WeakReference<View>(view);
    }

    public ViewPropertyAnimatorHelper alpha2(float value) {
        View view = viewRef.get();
        // A collected view makes this a no-op.
        if (view != null)
            view.animate().alpha(value);
        return this;
    }

    /**
     * Returns nothing, so a chain ends here.
     */
    public void cancel2() {
        View view = viewRef.get();
        if (view != null)
            view.animate().cancel();
    }

    public ViewPropertyAnimatorHelper duration(long value) {
        View view = viewRef.get();
        if (view != null)
            view.animate().setDuration(value);
        return this;
    }

    public ViewPropertyAnimatorHelper listener(ContentView contentView) {
        View view = viewRef.get();
        if (view != null)
            applyListener(view, contentView);
        return this;
    }

    /**
     * A null contentView removes any listener. Otherwise start shows loading, end hides it and
     * cancel calls bindView. Animator reports a cancelled animation to onAnimationEnd as well, so
     * hideLoading follows bindView.
     */
    public void applyListener(View view, ContentView contentView) {
        if (contentView != null) {
            ViewPropertyAnimator animator = view.animate();
            animator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    contentView.bindView(view);
                }
                @Override
                public void onAnimationEnd(Animator animator) {
                    contentView.hideLoading();
                }
                @Override
                public void onAnimationStart(Animator animator) {
                    contentView.showLoading();
                }
            });
        }
        else
            view.animate().setListener(null);
    }

    public ViewPropertyAnimatorHelper updateListener(UpdateCallback callback) {
        View view = viewRef.get();
        if (view != null) {
            // A null callback clears the update listener. Otherwise the adapter receives both the
            // callback and the view.
            UpdateCallbackAdapter callbackAdapter = callback != null ? new UpdateCallbackAdapter(callback, view) : null;
            UpdateListenerCompat.setUpdateListener(view.animate(), callbackAdapter);
        }
        return this;
    }

    public ViewPropertyAnimatorHelper translationY2(float value) {
        View view = viewRef.get();
        if (view != null)
            view.animate().translationY(value);
        return this;
    }
}
