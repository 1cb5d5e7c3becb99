package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.cyneria.iq.mobil.MainActivityNew;
import com.cyneria.tod.mobil.R;

public final class ConfirmationDialogListener implements DialogInterface.OnClickListener {
    public final MainActivityNew activity;
    public final String message;

    public ConfirmationDialogListener(MainActivityNew activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    /**
     * Any button records the click on the confirmation dialog with the stored message, using the
     * activity's context.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = this.activity.activity;
        AnalyticsTracker.trackDialogClick(context, "Confirmation", message, context.getString(R.string.btn_close));
    }
}
