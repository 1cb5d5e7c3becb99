/*
 * Makes a profile picked in the grid the current one: invoke shows the progress bar, sends
 * changeCurrentProfile for the profile's id and subscribes an observer that the view model's
 * disposables keep, with answers delivered on the main thread. An accepted answer hands over to
 * ProfileSelectedTask.restart.
 */
package unnamed;

import android.view.View;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.models.profiling.UserProfileItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A profile picked in the profile grid becomes the current profile on the server; on "OK" the app
 * restarts at Splash with that profile (extra_selected_profile).
 */
public final class ProfileChangeHandler implements Function2<UserProfileItem, int[], Unit> {
    public final ProfilesFragment fragment;

    public ProfileChangeHandler(ProfilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(final UserProfileItem profile, int[] values) {
        fragment.binding.progressBar.setVisibility(View.VISIBLE);
        final String userProfileId = profile.getUserProfileId();
        ApiResponseObserver<BaseResponse> observer = new ApiResponseObserver<BaseResponse>(fragment.requireContext()) {
            @Override
            public void onResult(BaseResponse response, ErrorModel error) {
                super.onResult(response, error);
                // A detached fragment would make requireContext and requireActivity throw, so a
                // late answer is dropped here, progress bar included.
                if (!fragment.isAdded()) {
                    return;
                }
                fragment.binding.progressBar.setVisibility(View.GONE);
                // Only an errCode of exactly OK goes on; a null response leaves the grid in place.
                if (response == null || !"OK".equals(response.getErrCode())) {
                    return;
                }
                if (response.getSessionKey() != null && !response.getSessionKey().isEmpty()) {
                    AppUtils.saveLoginSessionKey(response.getSessionKey(), fragment.requireContext());
                }
                ProfileSelectedTask.restart(fragment.requireActivity(), profile, userProfileId);
            }
        };
        ApiClient.getService().changeCurrentProfile(userProfileId).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        // Clearing the view model disposes the observer, which cancels a pending request.
        fragment.getViewModel().disposables.add(observer);
        return Unit.INSTANCE;
    }
}
