/*
 * Observer for the user-profile request that publishes the result into the view model's profiles
 * value. An HttpException publishes null, and other errors leave the value unchanged. A response
 * publishes its item list, and a missing response publishes null.
 */
package unnamed;

import android.content.Context;

import com.cyneria.iq.models.profiling.UserProfileItem;
import com.cyneria.iq.models.profiling.UserProfileResponse;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.util.List;

public final class UserProfileCallback extends ApiResponseObserver<UserProfileResponse> {
    public final ProfilesViewModel presenter;

    @Override
    public final void onError(Throwable error) {
        super.onError(error);
        if (error instanceof HttpException) {
            ProfilesViewModel profilesPresenter = this.presenter;
            profilesPresenter.profiles.setValue(null);
        }
    }

    @Override
    public final void onResult(UserProfileResponse response, ErrorModel errorModel) {
        super.onResult(response, errorModel);
        List<UserProfileItem> list = null;
        boolean isEmpty = false;
        // When the list is present but empty, null is set first and the same empty list right
        // after, so observers can see null followed by an empty list.
        if (response != null && (list = response.getUserProfileItem()) != null && list.isEmpty()) {
            isEmpty = true;
        }
        if (isEmpty) {
            ProfilesViewModel profilesPresenter = this.presenter;
            profilesPresenter.profiles.setValue(null);
        }
        ProfilesViewModel profilesPresenter2 = this.presenter;
        if (response != null) {
            // With no response, list is still null, so null is published.
            list = response.getUserProfileItem();
        }
        profilesPresenter2.profiles.setValue(list);
    }

    public UserProfileCallback(Context context, ProfilesViewModel profilesPresenter) {
        super(context);
        this.presenter = profilesPresenter;
    }
}
