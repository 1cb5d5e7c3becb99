package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when a ProfileEditFragment's child settings have collapsed after the child box was
 * unticked: the password box, hidden while the profile was a child one, shows again.
 */
public final class CollapseAction extends Lambda implements Function0 {
    public final ProfileEditFragment fragment;

    public CollapseAction(ProfileEditFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        AnalyticsTracker.fadeIn(fragment.getBinding().passwordProfileCheckBox, null, 7);
        return Unit.INSTANCE;
    }
}
