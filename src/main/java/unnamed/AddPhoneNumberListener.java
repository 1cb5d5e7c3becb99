package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.cyneria.iq.mobil.provider.view.home.activity.HomeActivity;

/**
 * "Add phone number" button of the dialog shown when a device can't be registered because the
 * account has no phone number: closes the dialog and opens the account tab, where the account's
 * contact details are kept.
 */
public final class AddPhoneNumberListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final int kind;

    public AddPhoneNumberListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        HomeActivity.selectAccountTab();
    }
}
