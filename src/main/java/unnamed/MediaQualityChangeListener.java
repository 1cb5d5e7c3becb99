package unnamed;

import android.widget.RadioGroup;

import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.cyneria.tod.mobil.R;

/**
 * Saves the Account tab's stream quality as the two booleans AccountFragment reads back:
 * AUTO sets "streamQualityAuto", HD sets only "streamQuality", SD clears both.
 */
public final class MediaQualityChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final AccountFragment fragment;
    public final RadioGroup radioGroup;

    public MediaQualityChangeListener(AccountFragment fragment, RadioGroup radioGroup) {
        this.fragment = fragment;
        this.radioGroup = radioGroup;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        fragment.preferences.edit()
                .putBoolean("streamQualityAuto", checkedId == R.id.rb_quality_auto)
                .putBoolean("streamQuality", checkedId == R.id.rb_quality_hd)
                .apply();
    }
}
