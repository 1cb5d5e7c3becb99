package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * After a failed profile switch on the account tab: closes the profile dialog and gives the profile
 * list back (the error message itself is shown by the base observer).
 */
public final class ErrorShowRunnable implements Function0<Unit> {
    public final ProfileUpdateCallback callback;
    public final ErrorModel error;

    public ErrorShowRunnable(ProfileUpdateCallback callback, ErrorModel error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final Unit invoke() {
        callback.fragment.profileDialog.dismiss();
        callback.fragment.progressBarProfiles.setVisibility(View.GONE);
        callback.fragment.profilesAdapter.isRequestPending = false;
        callback.fragment.profilesAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
