package unnamed;

import android.preference.Preference;

import com.cyneria.iq.mobil.PreferencesActivity;
import com.cyneria.iq.mobil.provider.view.web.CardSubscribeActivity;

/**
 * Opens the card subscription page at its default address. Returning false leaves the click to
 * the preference's default processing.
 */
public final class CardSubscribeClickListener implements Preference.OnPreferenceClickListener {
    public final PreferencesActivity activity;

    public CardSubscribeClickListener(PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        activity.startActivity(CardSubscribeActivity.createIntent(activity, null));
        return false;
    }
}
