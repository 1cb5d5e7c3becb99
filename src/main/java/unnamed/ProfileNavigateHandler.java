/*
 * Swaps the profile grid for the requested page inside the activity's profilingFrame container. A
 * single transaction replaces whatever fragment is there, plays the open transition and records
 * itself on the back stack.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cyneria.iq.models.profiling.UserProfileItem;
import com.cyneria.tod.mobil.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The profile grid opens a profile page (PIN entry, edit, add) in place of itself; Back returns
 * to the grid.
 */
public final class ProfileNavigateHandler implements Function3<Class<? extends Fragment>, Bundle, UserProfileItem, Unit> {
    public final ProfilesFragment fragment;

    public ProfileNavigateHandler(ProfilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Class<? extends Fragment> page, Bundle arguments, UserProfileItem profile) {
        FragmentTransaction transaction = fragment.requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Replacing by Class lets the FragmentManager create the page itself and give it these
        // arguments, so each page needs a no-argument constructor.
        transaction.replace(R.id.profilingFrame, page, arguments);
        transaction.addToBackStack(null);
        transaction.commit();
        return Unit.INSTANCE;
    }
}
