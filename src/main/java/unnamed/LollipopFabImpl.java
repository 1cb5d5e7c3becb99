/*
 * Floating action button implementation that drives elevation through the platform
 * StateListAnimator. It builds one animator per state set and replaces it only when the view still
 * holds the animator this class last installed. It also computes shadow padding: it defers to the
 * superclass when compatPadding is set, and otherwise centres padding up to the minimum touch
 * target. F reports whether padding applies, and both w and t call K afterwards, w only when F is
 * true. Ripple tinting sets the ripple color directly or through RippleHelper.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public final class LollipopFabImpl extends com.google.android.material.floatingactionbutton.b {
   /**
    * The animator this class last installed; it starts null, so the first w call builds one only
    * if the view has no animator yet.
    */
   private StateListAnimator stateListAnimator;

   public LollipopFabImpl(FloatingActionButton view, ShadowConfig shadowViewDelegate) {
      super(view, shadowViewDelegate);
   }

   @Override
   public final void I() {
   }

   @Override
   public final void m(Rect rect) {
      // The cast requires shadowViewDelegate to be a FloatingActionButton.b; any other delegate
      // type throws ClassCastException.
      if (((FloatingActionButton.b) this.shadowViewDelegate).this$0.compatPadding) {
         super.m(rect);
      } else if (this.ensureMinTouchTargetSize && this.view.getSizeDimension() < this.minTouchTargetSize) {
         // Half the shortfall goes on each side; for example, a minimum of 48 and a size of 40
         // give a padding of 4 all round.
         int padding = (this.minTouchTargetSize - this.view.getSizeDimension()) / 2;
         rect.set(padding, padding, padding, padding);
      } else {
         rect.set(0, 0, 0, 0);
      }

   }

   @Override
   public final boolean F() {
      // True in exactly the cases where m takes one of its first two branches, which are the
      // branches that can produce non-zero padding.
      return ((FloatingActionButton.b) this.shadowViewDelegate).this$0.compatPadding || this.ensureMinTouchTargetSize && this.view.getSizeDimension() < this.minTouchTargetSize;
   }

   @Override
   public final void w(float elevation, float hoverTranslationZ, float pressedTranslationZ) {
      int sdkInt = Build.VERSION.SDK_INT;
      // A different animator set on the view by other code is left in place.
      if (this.view.getStateListAnimator() == this.stateListAnimator) {
         StateListAnimator animator = new StateListAnimator();
         // StateListAnimator uses the first state set that matches, so pressed is listed before
         // the hover and focus states and overrides them.
         animator.addState(com.google.android.material.floatingactionbutton.b.PRESSED_ENABLED_STATE_SET, this.createElevationAnimator(elevation, pressedTranslationZ));
         animator.addState(com.google.android.material.floatingactionbutton.b.HOVERED_FOCUSED_ENABLED_STATE_SET, this.createElevationAnimator(elevation, hoverTranslationZ));
         animator.addState(com.google.android.material.floatingactionbutton.b.FOCUSED_ENABLED_STATE_SET, this.createElevationAnimator(elevation, hoverTranslationZ));
         animator.addState(com.google.android.material.floatingactionbutton.b.HOVERED_ENABLED_STATE_SET, this.createElevationAnimator(elevation, hoverTranslationZ));
         AnimatorSet set = new AnimatorSet();
         ArrayList list = new ArrayList();
         list.add(ObjectAnimator.ofFloat(this.view, "elevation", new float[]{elevation}).setDuration(0L));
         // On API 24 and lower, an extra 100 ms step animates translationZ to its current value
         // before it settles to 0.
         if (sdkInt <= 24) {
            View view = this.view;
            list.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[]{view.getTranslationZ()}).setDuration(100L));
         }

         list.add(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, new float[]{0.0F}).setDuration(100L));
         // Run in order: elevation is set at once, then translationZ moves to 0 over 100 ms.
         set.playSequentially((Animator[]) list.toArray(new Animator[0]));
         set.setInterpolator(com.google.android.material.floatingactionbutton.b.ELEVATION_ANIM_INTERPOLATOR);
         animator.addState(com.google.android.material.floatingactionbutton.b.ENABLED_STATE_SET, set);
         // Any state not matched above, including disabled, drops both elevation and translationZ
         // to 0.
         animator.addState(com.google.android.material.floatingactionbutton.b.EMPTY_STATE_SET, this.createElevationAnimator(0.0F, 0.0F));
         this.stateListAnimator = animator;
         this.view.setStateListAnimator(animator);
      }

      if (this.F()) {
         this.K();
      }

   }

   @Override
   public final void t() {
      this.K();
   }

   @Override
   public final void v(int[] state) {
   }

   @Override
   public final void r() {
   }

   @Override
   public final float k() {
      // Reports the view's current elevation rather than a stored value.
      return this.view.getElevation();
   }

   @Override
   public final void D(ColorStateList tint) {
      // A null ripple drawable is left untouched; a RippleDrawable is colored directly, and any
      // other drawable goes through RippleHelper.
      Drawable rippleDrawable = this.rippleDrawable;
      if (rippleDrawable instanceof RippleDrawable) {
         ((RippleDrawable) rippleDrawable).setColor(ColorUtils.toRippleColor(tint));
      } else if (rippleDrawable != null) {
         RippleHelper.helper.setColor(rippleDrawable, ColorUtils.toRippleColor(tint));
      }
   }

   /**
    * The elevation jumps at once, in 0 ms, while translationZ animates over 100 ms alongside it,
    * both using the shared interpolator.
    */
   public final Animator createElevationAnimator(float elevation, float translationZ) {
      AnimatorSet set = new AnimatorSet();
      set.play(ObjectAnimator.ofFloat(this.view, "elevation", new float[]{elevation}).setDuration(0L))
            .with(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100L));
      set.setInterpolator(com.google.android.material.floatingactionbutton.b.ELEVATION_ANIM_INTERPOLATOR);
      return set;
   }
}
