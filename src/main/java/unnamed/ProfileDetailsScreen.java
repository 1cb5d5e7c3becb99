/*
 * Runs once the PIN-checked profile is current: invoke hands the held profile and its own id to
 * ProfileSelectedTask.restart, which also finishes the activity's task.
 */
package unnamed;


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
        // requireActivity throws on a detached fragment, so nothing restarts once the fragment has
        // left its activity.
        if (!fragment.isAdded()) {
            return Unit.INSTANCE;
        }
        ProfileSelectedTask.restart(fragment.requireActivity(), profile, profile.getUserProfileId());
        return Unit.INSTANCE;
    }
}
