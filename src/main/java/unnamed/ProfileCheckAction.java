/*
 * A Kotlin no-argument lambda that picks one of two exits by comparing the cached session
 * profile's id with the id of the profile held by the fragment's current action. Both exits
 * dismiss the progress dialog first. It returns Unit.INSTANCE so Kotlin callers get a Unit value.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.app.ProgressDialog;
import android.content.Intent;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.view.profiling.activity.ProfilingActivity;
import com.cyneria.iq.models.profiling.UserProfileItem;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs after a profile edit. If the edited profile is the session's profile, the session is
 * cleared and the app restarts at profiling. Otherwise it only dismisses the dialog and pops the
 * fragment back stack.
 */
public final class ProfileCheckAction extends Lambda implements Function0 {
    public final ProfileEditFragment fragment;
    public final ProgressDialog progressDialog;

    public ProfileCheckAction(ProfileEditFragment profileEditFragment, ProgressDialog progressDialog) {
        super(0);
        this.fragment = profileEditFragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public final Object invoke() {
        UserProfileItem currentProfile = DataCacheManager.getInstance().getUserProfile();
        // No cached profile gives a null id here.
        String currentProfileId = currentProfile != null ? currentProfile.getUserProfileId() : null;
        ProfileEditFragment.ProfileAction editButton = this.fragment.actionType;
        UserProfileItem editedProfile;
        String editedProfileId;
        // A null action or an action without a profile gives a null edited id.
        if (editButton != null && (editedProfile = editButton.userProfile) != null) {
            editedProfileId = editedProfile.getUserProfileId();
        } else {
            editedProfileId = null;
        }
        // The active profile was edited: restart from profile selection
        if (Intrinsics.areEqual(currentProfileId, editedProfileId)) {
            AppUtils.dismissProgressDialog(this.progressDialog);
            // The cached session profile is cleared before the profiling screen starts.
            DataCacheManager.getInstance().setUserProfile(null);
            // requireContext and requireActivity throw IllegalStateException if the fragment is
            // not attached when this runs.
            Intent intent = new Intent(this.fragment.requireContext(), ProfilingActivity.class);
            // These flags start the activity in a fresh task and clear the existing one, so Back
            // does not return to the old screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.fragment.requireActivity().startActivity(intent);
            // Also finishes the activities below this one in the task that share its affinity.
            this.fragment.requireActivity().finishAffinity();
            GlobalState.getInstance().navigationAllowed = true;
        } else {
            AppUtils.dismissProgressDialog(this.progressDialog);
            // Pops only the top back stack entry; the FragmentManager carries out the pop
            // asynchronously.
            this.fragment.requireActivity().getSupportFragmentManager().popBackStack();
        }
        return Unit.INSTANCE;
    }
}
