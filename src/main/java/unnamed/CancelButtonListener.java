/*
 * Closes the password change screen without sending anything to the server.
 */
package unnamed;

import android.view.View;

import com.cyneria.iq.mobil.ChangePassword;

/**
 * Cancel button of ChangePassword: leaves the screen unchanged.
 */
public final class CancelButtonListener implements View.OnClickListener {
    public final ChangePassword activity;

    public CancelButtonListener(ChangePassword activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The typed passwords are discarded along with the activity.
        activity.finish();
    }
}
