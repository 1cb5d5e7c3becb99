/*
 * Turns a request for a profile page into an Intent for ProfilingActivity, with the page's
 * Fragment class and its arguments as extras. The Intent is started from the Account fragment.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.cyneria.iq.mobil.provider.view.profiling.activity.ProfilingActivity;
import com.cyneria.iq.models.profiling.UserProfileItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The Account tab's profile strip opens a profile page (PIN entry, edit, add) in ProfilingActivity.
 */
public final class ProfileNavigateAction implements Function3<Class<? extends Fragment>, Bundle, UserProfileItem, Unit> {
    public final AccountFragment fragment;

    public ProfileNavigateAction(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Class<? extends Fragment> page, Bundle arguments, UserProfileItem profile) {
        Intent intent = new Intent(fragment.requireContext(), ProfilingActivity.class);
        // Class is Serializable, so putExtra stores the page class as a Serializable extra under
        // EXTRA_FRAGMENT.
        intent.putExtra(ProfilingActivity.EXTRA_FRAGMENT, page);
        // The arguments go as a nested Bundle extra; a null Bundle is stored as null.
        intent.putExtra(ProfilingActivity.EXTRA_ARGUMENTS, arguments);
        fragment.startActivity(intent);
        return Unit.INSTANCE;
    }
}
