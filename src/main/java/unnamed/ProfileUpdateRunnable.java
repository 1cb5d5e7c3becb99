package unnamed;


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
        ProfileSelectedTask.restart(callback.fragment.requireActivity(), profile, userProfileId);
        return Unit.INSTANCE;
    }
}
