package unnamed;

import android.content.Intent;

import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.iq.models.profiling.UserProfileItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * After the PIN-checked profile became current: the app restarts at Splash with that profile
 * (extra_selected_profile).
 */
public final class ProfileDetailsScreen implements Function0<Unit> {
    public final UserProfileItem profile;
    public final EnterPasswordFragment fragment;

    public ProfileDetailsScreen(UserProfileItem profile, EnterPasswordFragment fragment) {
        this.profile = profile;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        if (!fragment.isAdded()) {
            return Unit.INSTANCE;
        }
        DataCacheManager.getInstance().setUserProfile(profile);
        Intent intent = new Intent(fragment.requireContext(), SplashActivity.class);
        intent.putExtra("com.cyneria.iq.extra_selected_profile", profile.getUserProfileId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.requireActivity().startActivity(intent);
        fragment.requireActivity().finishAffinity();
        return Unit.INSTANCE;
    }
}
