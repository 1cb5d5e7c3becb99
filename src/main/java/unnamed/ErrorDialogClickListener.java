/*
 * Handles the OK button of a response-message dialog: it logs the click with the model's message,
 * dismisses the dialog, then finishes the owner's activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.tod.mobil.R;

public final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    public final BasicResponseModel model;
    public final ChangePasswordResponseHandler owner;

    public ErrorDialogClickListener(ChangePasswordResponseHandler owner, BasicResponseModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // The log takes its label string from owner.activity.activity, while finish is called on
        // owner.activity itself.
        AnalyticsTracker.trackDialogClick(this.owner.activity.activity, "Info", this.model.getMessage(), this.owner.activity.activity.getString(R.string.btn_ok));
        dialog.dismiss();
        this.owner.activity.finish();
    }
}
