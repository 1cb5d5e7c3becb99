/*
 * Handles the choice of a user profile on the account screen. It marks the profiles adapter as
 * waiting, shows a progress bar and asks the API to switch the current profile; a
 * ProfileUpdateCallback receives the result on the main thread. It also opens a
 * ProfileChooseDialog for the chosen item and its values.
 */
package unnamed;

import android.view.View;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.cyneria.iq.models.profiling.UserProfileItem;
import io.reactivex.internal.util.OpenHashSet;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.functions.Function2;

public final class ProfileSelectedAction implements Function2 {
    public final AccountFragment fragment;

    public ProfileSelectedAction(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object profile, Object profileValues) {
        // The arguments are cast without checks, so the caller must pass a UserProfileItem and an
        // int array.
        final UserProfileItem userProfileItem = (UserProfileItem) profile;
        final int[] values = (int[]) profileValues;
        final AccountFragment accountFragment = this.fragment;
        // The pending flag is set before the request is sent, while the progress bar is shown.
        accountFragment.profilesAdapter.isRequestPending = true;
        accountFragment.progressBarProfiles.setVisibility(View.VISIBLE);
        final String userProfileId = userProfileItem.getUserProfileId();
        final Single<BaseResponse> request = ApiClient.getService().changeCurrentProfile(userProfileId).observeOn(AndroidSchedulers.mainThread());

        final ProfileUpdateCallback callback = new ProfileUpdateCallback(accountFragment, accountFragment.requireContext(), userProfileItem, userProfileId);
        // The same callback is both subscribed to the request and added to a fresh set of
        // disposables of capacity 16.
        request.subscribe(callback);
        // The callback also goes into the fragment's viewDisposables, so the fragment holds the
        // subscription.
        accountFragment.viewDisposables.add(callback);
        new OpenHashSet<>(16).add(callback);

        // The dialog opens at once, without waiting for the request to finish. It is shown under
        // its class's simple name as the tag.
        accountFragment.profileDialog = new ProfileChooseDialog(userProfileItem, values, false);
        accountFragment.profileDialog.show(accountFragment.getParentFragmentManager(),
                ProfileChooseDialog.class.getSimpleName());
        return null;
    }
}
