/*
 * Disables the FocusOwner's endLayout once an animation this listener is attached to ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Disables the owner's end layout when the animation ends. */
public final class LayoutAnimationEndListener extends AnimatorListenerAdapter {

    public final FocusOwner owner;

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so cancelling disables it too.
        this.owner.endLayout.setEnabled(false);
    }

    public LayoutAnimationEndListener( final FocusOwner layoutRef) {
        this.owner = layoutRef;
    }
}
