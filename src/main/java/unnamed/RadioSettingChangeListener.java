/*
 * Stores one boolean preference each time the checked radio button changes. The value is true only
 * when the checked id is the hide or custom button, so any other button in the group stores false.
 */
package unnamed;

import android.widget.RadioGroup;

import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment;
import com.cyneria.tod.mobil.R;

/**
 * Saves an Account tab radio choice: kind 0 the notification show/hide choice ("notifyHide"),
 * kind 1 the player mode ("playerSettingCustom").
 */
public final class RadioSettingChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final AccountFragment fragment;
    public final RadioGroup radioGroup;
    public final int kind;

    public RadioSettingChangeListener(AccountFragment fragment, RadioGroup radioGroup, int kind) {
        this.fragment = fragment;
        this.radioGroup = radioGroup;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (kind == 0) {
            fragment.preferences.edit().putBoolean("notifyHide", checkedId == R.id.rb_notification_hide).apply();
        } else {
            // Any kind other than 0 ends up here; apply() saves the edit in the background without
            // blocking the UI thread.
            fragment.preferences.edit().putBoolean("playerSettingCustom", checkedId == R.id.rb_player_custom).apply();
        }
    }
}
