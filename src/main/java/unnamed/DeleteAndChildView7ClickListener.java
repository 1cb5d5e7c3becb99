package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.cyneria.tod.mobil.R;

/**
 * Kind 0 is the delete link of a ProfileEditFragment: it asks for confirmation, and the confirm
 * button deletes through ClickRouter's profile-delete case. Any other kind selects step 7.
 */
public final class DeleteAndChildView7ClickListener implements View.OnClickListener {
    public final ProfileEditFragment fragment;
    public final int kind;

    public DeleteAndChildView7ClickListener(ProfileEditFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 0) {
            fragment.selectStep7();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(fragment.requireContext())
                .setMessage(R.string.profiling_delete_profile_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickRouter(dialog, fragment, 9));
    }
}
