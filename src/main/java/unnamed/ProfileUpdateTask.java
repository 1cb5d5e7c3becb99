/*
 * Kotlin zero-argument function. When invoked, it passes a ProfileSelectedTask for the stored
 * profile item to the owning dialog's runDelayed and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.cyneria.iq.models.profiling.UserProfileItem;
import kotlin.Unit;

public final class ProfileUpdateTask extends Lambda implements Function0 {
    public final ProfileChooseDialog owner;

    public final UserProfileItem profileItem;

    public ProfileUpdateTask(ProfileChooseDialog owner, UserProfileItem profileItem) {
        // Arity 0 matches Function0.
        super(0);
        this.owner = owner;
        this.profileItem = profileItem;
    }

    @Override
    public final Object invoke() {
        owner.runDelayed(new ProfileSelectedTask(profileItem));
        return Unit.INSTANCE;
    }
}
