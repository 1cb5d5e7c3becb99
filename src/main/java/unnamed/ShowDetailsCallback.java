/*
 * When invoked, passes a ProfileDetailsScreen for the held profile and fragment to the dialog's
 * runDelayed and returns Unit. EnterPasswordFragment creates it after a correct pin alongside
 * DismissSheetCallback and hands both to ProfileResponseObserver.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.cyneria.iq.models.profiling.UserProfileItem;
import kotlin.Unit;

public final class ShowDetailsCallback extends Lambda implements Function0 {
    public final ProfileChooseDialog dialog;
    public final UserProfileItem profile;
    public final EnterPasswordFragment fragment;

    public ShowDetailsCallback(final ProfileChooseDialog dialog,
                               final UserProfileItem profile,
                               final EnterPasswordFragment fragment) {
        super(0);
        this.dialog = dialog;
        this.profile = profile;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        dialog.runDelayed(new ProfileDetailsScreen(profile, fragment));
        return Unit.INSTANCE;
    }
}
