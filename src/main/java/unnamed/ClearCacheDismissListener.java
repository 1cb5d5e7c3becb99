package unnamed;

import android.content.DialogInterface;

import com.cyneria.iq.mobil.PreferencesActivity;

/**
 * Set on the cache progress dialog. Once the clear has finished and the dialog is dismissed, the
 * task field is emptied so that the next confirmation starts a new clear.
 */
public final class ClearCacheDismissListener implements DialogInterface.OnDismissListener {
    public final PreferencesActivity activity;

    public ClearCacheDismissListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.clearCacheTask = null;
    }
}
