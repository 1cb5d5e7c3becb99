package unnamed;

import android.content.Intent;

import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.iq.models.profiling.UserProfileItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * After the profile picked on the account tab became current: the app restarts at Splash with that
 * profile (extra_selected_profile).
 */
public final class ProfileUpdateRunnable implements Function0<Unit> {
    public final ProfileUpdateCallback callback;
    public final UserProfileItem profile;
    public final String userProfileId;

    public ProfileUpdateRunnable(ProfileUpdateCallback callback, UserProfileItem profile, String userProfileId) {
        this.callback = callback;
        this.profile = profile;
        this.userProfileId = userProfileId;
    }

    @Override
    public final Unit invoke() {
        if (!callback.fragment.isAdded()) {
            return Unit.INSTANCE;
        }
        DataCacheManager.getInstance().setUserProfile(profile);
        Intent intent = new Intent(callback.fragment.requireContext(), SplashActivity.class);
        intent.putExtra("com.cyneria.iq.extra_selected_profile", userProfileId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        callback.fragment.requireActivity().startActivity(intent);
        callback.fragment.requireActivity().finishAffinity();
        return Unit.INSTANCE;
    }
}
