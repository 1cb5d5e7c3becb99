package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.cyneria.iq.mobil.PreferencesActivity;
import com.cyneria.iq.mobil.QrCodeLoginActivity;

/**
 * Opens the QR code login screen, which asks for the camera permission itself. Returning false
 * leaves the click to the preference's default processing.
 */
public final class QrCodeLoginClickListener implements Preference.OnPreferenceClickListener {
    public final PreferencesActivity activity;

    public QrCodeLoginClickListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        activity.startActivity(new Intent(activity, QrCodeLoginActivity.class));
        return false;
    }
}
