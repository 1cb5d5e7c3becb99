package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;
import com.cyneria.iq.models.profiling.UserProfileItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * After a profile was picked: the app restarts at Splash with that profile (extra_selected_profile,
 * and extra_is_child_profile for a child's). It holds no screen, so it starts from the application
 * context.
 */
public final class ProfileSelectedTask implements Function0<Unit> {
    public final UserProfileItem profile;

    public ProfileSelectedTask(UserProfileItem profile) {
        this.profile = profile;
    }

    @Override
    public final Unit invoke() {
        start(GlobalState.getAppContext(), profile, profile.getUserProfileId());
        return Unit.INSTANCE;
    }

    /** Makes the profile current and restarts the app from the activity at Splash with the profile's id. */
    public static void restart(Activity activity, UserProfileItem profile, String userProfileId) {
        start(activity, profile, userProfileId);
        activity.finishAffinity();
    }

    // Makes the profile current and starts Splash with the profile's id and kind in a new task.
    private static void start(Context context, UserProfileItem profile, String userProfileId) {
        DataCacheManager.getInstance().setUserProfile(profile);
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("com.cyneria.iq.extra_selected_profile", userProfileId);
        intent.putExtra("com.cyneria.iq.extra_is_child_profile", profile.getProfileType() == UserProfileItem.ProfileType.CHILD);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
