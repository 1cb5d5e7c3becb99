/*
 * Hides the activity's progress dialog when run; the dialog field must already be non-null at that
 * point.
 */
package unnamed;

import com.cyneria.iq.mobil.BlackoutSmsActivity;

public final class HideRunnable implements Runnable {
    public final BlackoutSmsActivity activity;

    public HideRunnable(BlackoutSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.progressDialog.hide();
    }
}
