/*
 * When the preference is clicked, starts ProfileActivity from the preferences screen, with its
 * intent built from an empty string argument. Returns false, which the Preference click API reads
 * as the click not being handled.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.cyneria.iq.mobil.PreferencesActivity;
import com.cyneria.iq.mobil.provider.view.web.ProfileActivity;

public final class ProfileLinkClickListener implements Preference.OnPreferenceClickListener {
    public final PreferencesActivity activity;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        PreferencesActivity this_ = this.activity;
        int code = PreferencesActivity.initialCode;
        Intent it = ProfileActivity.createIntent(this_, "");
        this_.startActivity(it);

        return false;
    }

    public ProfileLinkClickListener(PreferencesActivity activity) {
        this.activity = activity;
    }
}
