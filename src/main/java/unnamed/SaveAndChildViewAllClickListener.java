/*
 * Turns a click into either a step change or an add-profile request, whose answer a
 * ProfileDeleteObserver receives on the main thread while a progress dialog shows.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;

import com.cyneria.iq.models.profiling.AddUserProfileRequest;
import com.cyneria.iq.models.profiling.UserProfileItem;
import com.cyneria.tod.mobil.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Kind 0 is the Save button of a ProfileEditFragment: it sends the name, avatar, PIN (when the
 * password box is ticked) and child step to adduserprofile, with the profile's id when editing.
 * Any other kind selects the all-ages step.
 */
public final class SaveAndChildViewAllClickListener implements View.OnClickListener {
    public final ProfileEditFragment fragment;
    public final int kind;

    public SaveAndChildViewAllClickListener(ProfileEditFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 0) {
            fragment.selectStepAll();
            return;
        }
        ProfileEditBinding binding = fragment.getBinding();
        boolean child = binding.childProfileCheckBox.isChecked();
        String pinCode = null;
        // A PIN goes out only for a non-child profile with the password box ticked and pin text
        // present, so a child profile sends a null PIN even when the password box is ticked.
        if (!child && binding.passwordProfileCheckBox.isChecked() && binding.pinView.getText() != null) {
            pinCode = binding.pinView.getText().toString();
        }
        UserProfileItem.ProfileType profileType = child ? UserProfileItem.ProfileType.CHILD : UserProfileItem.ProfileType.STANDARD;
        // With no actionType the request carries a null profile id; otherwise it carries the id of
        // the profile held in actionType.
        UserProfileItem profile = fragment.actionType != null ? fragment.actionType.userProfile : null;
        // currentStep is sent only for a child profile; a standard profile sends null in its
        // place.
        AddUserProfileRequest request = new AddUserProfileRequest(String.valueOf(binding.profileName.getText()), pinCode,
                fragment.avatarPath, profileType.getValue(), child ? fragment.currentStep : null,
                profile != null ? profile.getUserProfileId() : null);
        ProgressDialog progressDialog = AppUtils.showProgressDialog(fragment.requireContext(), fragment.getResources().getString(R.string.info_processing));
        // Both actions are built with the same progress dialog, and the observer is the request's
        // subscriber.
        ProfileDeleteObserver observer = new ProfileDeleteObserver(fragment.requireContext(),
                new ProfileCheckAction(fragment, progressDialog), new DialogDismissAction(progressDialog));
        ApiClient.getService().addUserProfile(request).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        // Adding the observer to the view model's disposables lets the pending request be disposed
        // along with the view model's other work.
        fragment.getViewModel().disposables.add(observer);
    }
}
