package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.cyneria.tod.mobil.R;

/**
 * Kind 0 is the avatar of a ProfileEditFragment: it opens the avatar choice over the edit page,
 * with the typed name, and Back returns to it. Any other kind selects step 13.
 */
public final class AvatarAndChildView13ClickListener implements View.OnClickListener {
    public final ProfileEditFragment fragment;
    public final int kind;

    public AvatarAndChildView13ClickListener(ProfileEditFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 0) {
            fragment.selectStep13();
            return;
        }
        Bundle arguments = new Bundle();
        CharSequence name = fragment.getBinding().profileName.getText();
        arguments.putString("PROFILE_NAME", name != null ? name.toString() : null);
        // add, not replace: the avatar page hands its choice to the edit page still in the
        // fragment manager.
        FragmentTransaction transaction = fragment.requireActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.profilingFrame, ProfileAvatarFragment.class, arguments);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
