/*
 * Reacts to a checkbox change in one of three screens, chosen by kind: 0 updates the download
 * quality dialog's smart delete text and flag, 1 sets the match actions view model's showAll flag
 * and refilters the events, and any other value reshapes the profile edit form. owner must be the
 * type its branch casts to, or the cast throws ClassCastException.
 */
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

public final class CheckedChangeListener implements CheckBox.OnCheckedChangeListener {
  /**
   * Set once in the constructor. It picks the branch of onCheckedChanged and so the type that
   * owner is cast to.
   */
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
    
        // Stores the choice on the dialog so the dialog can read it later. The text above only
        // shows the state.
        dialog.smartDeleteSelected = isChecked;
        break;
      }
      case 1: {
        MatchActionsFragment fragment = (MatchActionsFragment)owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        final MatchActionsViewModel viewModel = fragment.getViewModel();
        // The view model may be absent. filterEvents still runs in that case, using whatever
        // showAll value the model already held.
        if (viewModel != null) {
          viewModel.showAll = isChecked;
        }
    
        fragment.filterEvents();
        break;
      }
      default: {
        ProfileEditFragment fragment = (ProfileEditFragment)owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Checked: the password box is cleared, so the child and password options are never both
        // on. The checked overlay fades in, the box turns white with the accent tint, the settings
        // panel height toggles with no end action, and the password checkbox and password section
        // fade out.
        if (isChecked) {
          ProfileEditBinding binding = fragment.binding;
          // binding is read again before each use and checked each time.
          // throwUninitializedProperty throws, and the throw null after it only ensures that the
          // branch never falls through.
          if (binding == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          binding.passwordProfileCheckBox.setChecked(false);
          ProfileEditBinding checkedViewBinding = fragment.binding;
          if (checkedViewBinding == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          View childProfileCheckedView = checkedViewBinding.childProfileCheckedView;
          Intrinsics.checkNotNullExpressionValue(childProfileCheckedView, "viewBinding.childProfileCheckedView");
          AnalyticsTracker.fadeIn(childProfileCheckedView, null, 7);
          ProfileEditBinding textColorBinding = fragment.binding;
          if (textColorBinding == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          textColorBinding.childProfileCheckBox.setTextColor(fragment.getResources().getColor(R.color.white, fragment.requireContext().getTheme()));
          ProfileEditBinding tintBinding = fragment.binding;
          if (tintBinding == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          tintBinding.childProfileCheckBox.setButtonTintList(AppCompatResources.getColorStateList(fragment.requireContext(), R.color.product_accent_color));
          ProfileEditBinding settingsBinding = fragment.binding;
          if (settingsBinding == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          ConstraintLayout childProfileSettings = settingsBinding.childProfileSettings;
          Intrinsics.checkNotNullExpressionValue(childProfileSettings, "viewBinding.childProfileSettings");
          fragment.toggleViewHeight(childProfileSettings, null);
          ProfileEditBinding passwordBoxBinding = fragment.binding;
          if (passwordBoxBinding == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          CheckBox passwordProfileCheckBox = passwordBoxBinding.passwordProfileCheckBox;
          Intrinsics.checkNotNullExpressionValue(passwordProfileCheckBox, "viewBinding.passwordProfileCheckBox");
          AnalyticsTracker.fadeOut(passwordProfileCheckBox, 0, 0, false, null, 15);
          ProfileEditBinding passwordBinding = fragment.binding;
          if (passwordBinding == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          ConstraintLayout profilePassword = passwordBinding.profilePassword;
          Intrinsics.checkNotNullExpressionValue(profilePassword, "viewBinding.profilePassword");
          AnalyticsTracker.fadeOut(profilePassword, 0, 0, false, null, 15);
        } else {
          ProfileEditBinding checkedViewBinding = fragment.binding;
          if (checkedViewBinding == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          View childProfileCheckedView = checkedViewBinding.childProfileCheckedView;
          Intrinsics.checkNotNullExpressionValue(childProfileCheckedView, "viewBinding.childProfileCheckedView");
          AnalyticsTracker.fadeOut(childProfileCheckedView, 0, 0, false, null, 15);
          fragment.loadAvatar(fragment.avatarPath);
          ProfileEditBinding textColorBinding = fragment.binding;
          if (textColorBinding == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          textColorBinding.childProfileCheckBox.setTextColor(fragment.getResources().getColor(R.color.light_gray, fragment.requireContext().getTheme()));
          ProfileEditBinding tintBinding = fragment.binding;
          if (tintBinding == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          tintBinding.childProfileCheckBox.setButtonTintList(AppCompatResources.getColorStateList(fragment.requireContext(), R.color.light_gray));
          ProfileEditBinding settingsBinding = fragment.binding;
          if (settingsBinding == null) {
            Intrinsics.throwUninitializedProperty("viewBinding");
            throw null;
          }
          ConstraintLayout childProfileSettings = settingsBinding.childProfileSettings;
          Intrinsics.checkNotNullExpressionValue(childProfileSettings, "viewBinding.childProfileSettings");
          fragment.toggleViewHeight(childProfileSettings, new CollapseAction(fragment));
        }
    
        // Runs after both branches. The child profile box stops accepting clicks whatever its new
        // state.
        ProfileEditBinding binding = fragment.binding;
        if (binding == null) {
          Intrinsics.throwUninitializedProperty("viewBinding");
          throw null;
        }
        binding.childProfileCheckBox.setClickable(false);
      }
    }
  }
}
