/*
 * Clears a view's moveByYAnimation property when an animation ends, then runs an optional
 * callback; start, repeat and cancel events are ignored.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import kotlin.jvm.functions.Function0;

public final class OnEndAnimatorListener implements Animator.AnimatorListener {
   public final View view;
   public final Function0 endAction;

   @Override public final void onAnimationEnd(Animator animator) {
      // Clearing happens before the callback, so the action already sees the property unset; a
      // cancelled animator also reaches this method after onAnimationCancel.
      ObjectPropertiesKt.setProperty(this.view, "moveByYAnimation", null);
      if (this.endAction != null) {
         Function0 action = this.endAction;
         action.invoke();
      }
   }

   @Override public final void onAnimationCancel(Animator animator) {
   }

   @Override public final void onAnimationRepeat(Animator animator) {
   }

   @Override public final void onAnimationStart(Animator animator) {
   }

   public OnEndAnimatorListener(View view, Function0 endAction) {
      this.view = view;
      this.endAction = endAction;
   }
}
