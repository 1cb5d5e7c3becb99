/*
 * Handles clicks for two buttons on the profile edit screen. Kind 0 passes the click to the host
 * activity's back-press dispatcher, and any other kind calls selectStep3 on the owning fragment.
 * Each click is reported to the view instrumentation before the action runs.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import kotlin.jvm.internal.Intrinsics;

public final class BackOrCloseClickListener implements View.OnClickListener {
   public final int kind;
   public final ProfileEditFragment owner;

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0: {
         Fragment fragment = this.owner;
         int step = ProfileEditFragment.FLAGS;
         ViewInstrumentation.onClick(view);
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
         break;
      }
      default: {
         ProfileEditFragment fragment = this.owner;
         int step = ProfileEditFragment.FLAGS;
         ViewInstrumentation.onClick(view);
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         fragment.selectStep3();
      }
      }

   }

   /**
    * kind selects the onClick branch. owner must be non-null, because onClick checks it and throws
    * on null before using it.
    */
   public BackOrCloseClickListener(ProfileEditFragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }
}
