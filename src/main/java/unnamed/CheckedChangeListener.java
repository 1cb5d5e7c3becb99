package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.cyneria.iq.fragments.dialog.SelectDownloadQualityDialog;
import com.cyneria.tod.mobil.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener shared by three owners. kind picks the cast: 0 is SelectDownloadQualityDialog, 1 is
 * MatchActionsFragment, and any other value is ProfileEditFragment.
 */
public final class CheckedChangeListener implements CheckBox.OnCheckedChangeListener {
  public final int kind;

  public CheckedChangeListener(Fragment owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  public final Fragment owner;

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    switch (kind) {
      case 0: {
        SelectDownloadQualityDialog dialog = (SelectDownloadQualityDialog)owner;
    
        // check whether or not smart delete box was selected
        if (isChecked) {
          dialog.smartDeleteInfo.setText(R.string.dialog_info_smart_delete_active);
        } else {
          dialog.smartDeleteInfo.setText(R.string.dialog_info_smart_delete);
        }
    
        // The label and the flag are both driven by isChecked, so they stay in step.
        dialog.smartDeleteSelected = isChecked;
        break;
      }
      case 1: {
        MatchActionsFragment fragment = (MatchActionsFragment)owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        final MatchActionsViewModel viewModel = fragment.getViewModel();
        // With no view model the flag is dropped, but filterEvents still runs.
        if (viewModel != null) {
          viewModel.showAll = isChecked;
        }
    
        fragment.filterEvents();
        break;
      }
      default: {
        ProfileEditFragment fragment = (ProfileEditFragment)owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Checking the child profile box clears the password box and fades out the password
        // controls, so the two options are not shown together.
        if (isChecked) {
          ProfileEditBinding binding = fragment.binding;
          // binding is re-read and checked before every use. throwUninitializedProperty always
          // throws, so the throw null after it never runs.
          if (binding == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          binding.passwordProfileCheckBox.setChecked(false);
          ProfileEditBinding binding2 = fragment.binding;
          if (binding2 == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          View childProfileCheckedView = binding2.childProfileCheckedView;
          Intrinsics.checkNotNullExpressionValue(childProfileCheckedView, "viewBinding.childProfileCheckedView");
          AnalyticsTracker.fadeIn(childProfileCheckedView, null, 7);
          ProfileEditBinding binding3 = fragment.binding;
          if (binding3 == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          binding3.childProfileCheckBox.setTextColor(fragment.getResources().getColor(R.color.white, fragment.requireContext().getTheme()));
          ProfileEditBinding binding4 = fragment.binding;
          if (binding4 == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          binding4.childProfileCheckBox.setButtonTintList(AppCompatResources.getColorStateList(fragment.requireContext(), R.color.product_accent_color));
          ProfileEditBinding binding5 = fragment.binding;
          if (binding5 == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          ConstraintLayout childProfileSettings = binding5.childProfileSettings;
          Intrinsics.checkNotNullExpressionValue(childProfileSettings, "viewBinding.childProfileSettings");
          // The checked branch passes no follow-up action to toggleViewHeight; the unchecked
          // branch passes a CollapseAction.
          fragment.toggleViewHeight(childProfileSettings, null);
          ProfileEditBinding binding6 = fragment.binding;
          if (binding6 == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          CheckBox passwordProfileCheckBox = binding6.passwordProfileCheckBox;
          Intrinsics.checkNotNullExpressionValue(passwordProfileCheckBox, "viewBinding.passwordProfileCheckBox");
          AnalyticsTracker.fadeOut(passwordProfileCheckBox, 0, 0, false, null, 15);
          ProfileEditBinding binding7 = fragment.binding;
          if (binding7 == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          ConstraintLayout profilePassword = binding7.profilePassword;
          Intrinsics.checkNotNullExpressionValue(profilePassword, "viewBinding.profilePassword");
          AnalyticsTracker.fadeOut(profilePassword, 0, 0, false, null, 15);
        } else {
          ProfileEditBinding binding8 = fragment.binding;
          if (binding8 == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          View childProfileCheckedView2 = binding8.childProfileCheckedView;
          Intrinsics.checkNotNullExpressionValue(childProfileCheckedView2, "viewBinding.childProfileCheckedView");
          AnalyticsTracker.fadeOut(childProfileCheckedView2, 0, 0, false, null, 15);
          // Unchecking restores the avatar from avatarPath.
          fragment.loadAvatar(fragment.avatarPath);
          ProfileEditBinding binding9 = fragment.binding;
          if (binding9 == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          // When unchecked, the text and tint return to light gray. When checked, they are white
          // text with the accent tint.
          binding9.childProfileCheckBox.setTextColor(fragment.getResources().getColor(R.color.light_gray, fragment.requireContext().getTheme()));
          ProfileEditBinding binding10 = fragment.binding;
          if (binding10 == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          binding10.childProfileCheckBox.setButtonTintList(AppCompatResources.getColorStateList(fragment.requireContext(), R.color.light_gray));
          ProfileEditBinding binding11 = fragment.binding;
          if (binding11 == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          ConstraintLayout childProfileSettings2 = binding11.childProfileSettings;
          Intrinsics.checkNotNullExpressionValue(childProfileSettings2, "viewBinding.childProfileSettings");
          fragment.toggleViewHeight(childProfileSettings2, new CollapseAction(fragment));
        }
    
        ProfileEditBinding binding12 = fragment.binding;
        if (binding12 == null) {
          Intrinsics.throwUninitializedProperty("viewBinding");
          throw null;
        }
        // This runs on both branches, so the child profile box is left not clickable after any
        // change.
        binding12.childProfileCheckBox.setClickable(false);
      }
    }
  }
}
