/*
 * Finishes a fade-out: when the animation ends it clears the view's stored fadeAnimation property,
 * hides the view, then runs the optional end action. Whether the view becomes INVISIBLE or GONE is
 * chosen at construction. Start, repeat and cancel only check that the animator is non-null; a
 * cancelled animator still delivers onAnimationEnd afterwards, so hiding happens either way.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FadeOutListener2 implements Animator.AnimatorListener {

   @Override
   public final void onAnimationCancel(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
      ObjectPropertiesKt.setProperty(this.view, "fadeAnimation", null);
      // INVISIBLE keeps the view's layout space; GONE removes it from layout.
      view.setVisibility(this.invisibleInsteadOfGone ? View.INVISIBLE : View.GONE);
      Function0 endAction = this.endAction;
      // The end action is optional and runs only after the view is hidden.
      if (endAction != null) {
         endAction.invoke();
      }
   }

   @Override
   public final void onAnimationRepeat(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      Intrinsics.checkNotNullParameter(animator, "animator");
   }


   public final View view;
   public final boolean invisibleInsteadOfGone;
   public final Function0 endAction;
   public FadeOutListener2(View view, boolean invisibleInsteadOfGone, Function0 endAction)
   {
      this.view=view;
      this.invisibleInsteadOfGone=invisibleInsteadOfGone;
      this.endAction=endAction;
   }
}
