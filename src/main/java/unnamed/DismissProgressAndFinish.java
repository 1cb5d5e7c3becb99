/*
 * Closes the given progress dialog, then pops the back stack up to and including the entry named
 * "ProfilesFragment"; if no such entry can be popped, it finishes the hosting activity instead. It
 * returns Unit so it can serve as a Kotlin Function0.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.app.ProgressDialog;
import kotlin.Unit;
import androidx.fragment.app.FragmentManager;

public final class DismissProgressAndFinish extends Lambda implements Function0 {
    public final ProgressDialog progressDialog;
    public final ProfilesFragment fragment;

    @Override
    public final Object invoke() {
        AppUtils.dismissProgressDialog(this.progressDialog);
        // popBackStackImmediate returns false when nothing matching is popped, and only that case
        // ends the activity.
        if (!this.fragment.requireActivity().getSupportFragmentManager().popBackStackImmediate("ProfilesFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)) {
            this.fragment.requireActivity().finish();
        }
        return Unit.INSTANCE;
    }

    public DismissProgressAndFinish(ProgressDialog progressDialog, ProfilesFragment profilesFragment) {
        // Arity zero matches the no-argument invoke.
        super(0);
        this.progressDialog = progressDialog;
        this.fragment = profilesFragment;
    }
}
