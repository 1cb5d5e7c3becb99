/*
 * Handles the reply to a profile request made from AccountFragment. A non-empty session key is
 * saved first, then the base handler runs. Any errCode other than "OK" shows the error through the
 * profile dialog when one is given; on success the update is scheduled through the dialog, or, if
 * it is hidden, the spinner is hidden and the adapter's pending flag cleared.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.cyneria.iq.models.profiling.UserProfileItem;

public final class ProfileUpdateCallback extends ApiResponseObserver<BaseResponse> {
    public final AccountFragment fragment;
    public final UserProfileItem profileItem;
    public final String userProfileId;

    @Override
    public void onResult(BaseResponse response, final ErrorModel error) {
        if (response != null && response.getSessionKey() != null && !response.getSessionKey().isEmpty()) {
            // Saved before super.onResult, so the key is stored even when the request failed.
            AppUtils.saveLoginSessionKey(response.getSessionKey(), fragment.requireContext());
        }
        super.onResult(response, error);

        String errCode = response != null ? response.getErrCode() : null;
        // A null response counts as failure; with no error model nothing is shown.
        if (errCode == null || !errCode.equals("OK")) {
            if (error != null) {
                fragment.profileDialog.runDelayed(new ErrorShowRunnable(this, error));
            }
            return;
        }

        // When the profile dialog is not visible, the spinner is hidden and the pending mark is
        // cleared instead of running the update.
        if (!fragment.profileDialog.isVisible()) {
            fragment.progressBarProfiles.setVisibility(View.GONE);
            ProfileListAdapter profileListAdapter = fragment.profilesAdapter;
            profileListAdapter.isRequestPending = false;
            profileListAdapter.notifyDataSetChanged();
            return;
        }

        // Reached only when errCode is "OK" and the dialog is visible.
        fragment.profileDialog.runDelayed(new ProfileUpdateRunnable(this, profileItem, userProfileId));
    }

    public ProfileUpdateCallback(AccountFragment accountFragment, Context context, UserProfileItem userProfileItem, String userProfileId) {
        super(context);
        this.fragment = accountFragment;
        this.profileItem = userProfileItem;
        this.userProfileId = userProfileId;
    }
}
