package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.cyneria.iq.models.profiling.UserProfileItem;
import com.cyneria.iq.models.profiling.UserProfileResponse;
import io.reactivex.observers.DisposableSingleObserver;

/**
 * Handles the profile list response for AccountFragment. A failed request hides the progress bar
 * and gives back the list as it was.
 */
public final class ProfileLoadCallback extends DisposableSingleObserver {
    public final AccountFragment fragment;

    public ProfileLoadCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        UserProfileResponse response = (UserProfileResponse) result;
        // A response with no profile items changes nothing, and the progress bar stays visible.
        if (response.getUserProfileItem() != null) {
            View view = this.fragment.progressBarProfiles;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            ProfileListAdapter adapter = this.fragment.profilesAdapter;
            // The pending mark is cleared before the list is set. The adapter is not null-checked,
            // unlike the two views.
            adapter.isRequestPending = false;
            adapter.setProfiles(response.getUserProfileItem());
            UserProfileItem currentProfile = DataCacheManager.getInstance().getUserProfile();
            // Re-marks the profile held in DataCacheManager, but only when it has an id.
            if (currentProfile != null && currentProfile.getUserProfileId() != null) {
                this.fragment.profilesAdapter.selectProfile(currentProfile.getUserProfileId());
            }
            RecyclerView recyclerView = this.fragment.recyclerViewProfiles;
            if (recyclerView != null) {
                // Called with 0 after the list is refilled.
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public final void onError(Throwable error) {
        View view = this.fragment.progressBarProfiles;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        this.fragment.profilesAdapter.isRequestPending = false;
    }
}
