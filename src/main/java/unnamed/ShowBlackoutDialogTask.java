/*
 * Shows a non-cancelable information dialog about the blackout overtime SMS over
 * BlackoutSmsActivity, with a single close button. Both the display and the close click are
 * reported to AnalyticsTracker with the same "Info" title and message text.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.cyneria.iq.mobil.BlackoutSmsActivity;
import com.cyneria.tod.mobil.R;

public final class ShowBlackoutDialogTask implements Runnable {
    public final BlackoutSmsActivity smsActivity;
    
    @Override
    public final void run() {
        // With setCancelable(false), the back key cannot dismiss the dialog; the close button is
        // the way out.
        new AlertDialog.Builder(this.smsActivity.activity, R.style.MyDialogTheme).setMessage(this.smsActivity.getString(R.string.info_BlackOutOverTimeSMS)).setTitle(this.smsActivity.getString(R.string.str_info)).setCancelable(false).setPositiveButton(this.smsActivity.getString(R.string.btn_close), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(final DialogInterface dialogInterface, final int which) {
                final BlackoutSmsActivity activity = ShowBlackoutDialogTask.this.smsActivity;
                // The click is logged before dismiss, while the dialog is still showing.
                AnalyticsTracker.trackDialogClick(activity.activity, "Info", ShowBlackoutDialogTask.this.smsActivity.getString(R.string.info_BlackOutOverTimeSMS), activity.getString(R.string.btn_close));
                dialogInterface.dismiss();
            }
        }).show();
        final BlackoutSmsActivity activity = this.smsActivity;
        // The display is tracked only after show() has been called.
        AnalyticsTracker.trackDialogDisplay(activity.activity, "Info", activity.getString(R.string.info_BlackOutOverTimeSMS));
    }

    public ShowBlackoutDialogTask(final BlackoutSmsActivity smsActivity) {
        this.smsActivity = smsActivity;
    }
}
