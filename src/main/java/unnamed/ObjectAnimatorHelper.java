/*
 * Exposes ObjectAnimator.setAutoCancel through a static call.
 */
package unnamed;

import android.animation.ObjectAnimator;

// ObjectAnimator helper
public final class ObjectAnimatorHelper {
    public static void setAutoCancel(ObjectAnimator animator, boolean cancel) {
        animator.setAutoCancel(cancel);
    }
}
