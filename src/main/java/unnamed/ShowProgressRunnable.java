package unnamed;

import com.cyneria.iq.mobil.BlackoutSmsActivity;

/**
 * Shows the activity's progress dialog again (HideRunnable hides it without dismissing).
 */
public final class ShowProgressRunnable implements Runnable {
    public final BlackoutSmsActivity activity;

    public ShowProgressRunnable(BlackoutSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.progressDialog.show();
    }
}
