/*
 * Animates a TextView's scale across a transition. Both capture hooks store the view's horizontal
 * scale under "android:textscale:scale" in the values map. createAnimator reads the start and end
 * entries and, when they differ, returns a ValueAnimator that writes each frame's value to both X
 * and Y scale of the end view. Missing states, views that are not TextViews, or equal scales give
 * no animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

public final class TextScaleTransition extends TransitionBase {
    /**
     * Only scaleX is recorded, and the animator later applies that one value to both axes; other
     * view types store nothing.
     */
    public final void captureValues(ay2 transitionValues) {
        View view = transitionValues.b;
        if (view instanceof TextView) {
            view = (TextView) view;
            transitionValues.a.put("android:textscale:scale", Float.valueOf(view.getScaleX()));
        }
    }

    @Override
    public final void captureStartValues(ay2 transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public final void captureEndValues(ay2 transitionValues) {
        captureValues(transitionValues);
    }

    @Override
    public final Animator createAnimator(ViewGroup viewGroup, ay2 transitionValues, ay2 transitionValues2) {
        if (!(transitionValues == null || transitionValues2 == null)) {
            float f;
            float floatValue;
            if (transitionValues.b instanceof TextView) {
                View endView = transitionValues2.b;
                if (endView instanceof TextView) {
                    // The end view is the one animated.
                    final TextView textView = (TextView) endView;
                    HashMap hashMap = transitionValues.a;
                    HashMap hashMap2 = transitionValues2.a;
                    // A missing entry counts as 1.0, so a start with no entry and an end of 1.5
                    // animates from 1.0 to 1.5.
                    if (hashMap.get("android:textscale:scale") != null) {
                        f = ((Float) hashMap.get("android:textscale:scale")).floatValue();
                    } else {
                        f = 1.0f;
                    }
                    if (hashMap2.get("android:textscale:scale") != null) {
                        floatValue = ((Float) hashMap2.get("android:textscale:scale")).floatValue();
                    } else {
                        floatValue = 1.0f;
                    }
                    // Equal scales need no animation, so null is returned.
                    if (f == floatValue) {
                        return null;
                    }
                    ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[]{f, floatValue});
                    ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                            float scale = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                            textView.setScaleX(scale);
                            textView.setScaleY(scale);
                        }
                    });
                    return ofFloat;
                }
            }
        }
        return null;
    }
}
