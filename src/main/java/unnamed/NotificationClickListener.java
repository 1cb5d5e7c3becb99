/*
 * Dialog button handler for a notification. On a click it records the click under "Confirmation"
 * with the message and the go-button label, then opens the activity's uri through a VIEW intent.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cyneria.iq.mobil.MainActivityNew;
import com.cyneria.tod.mobil.R;

public final class NotificationClickListener implements DialogInterface.OnClickListener {
    public final MainActivityNew activity;
    public final Bundle extras;
    public final String message;

    public NotificationClickListener(MainActivityNew activity, String message, Bundle bundle) {
        this.activity = activity;
        this.message = message;
        this.extras = bundle;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Context context = this.activity.activity;
        AnalyticsTracker.trackDialogClick(context, "Confirmation", this.message, context.getString(R.string.btn_go));
        // The uri is read from the activity when the button is clicked, not when the listener is
        // built.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.activity.uri));
        // Forwards the notification content from the stored extras under the "Content" key; a
        // missing entry gives a null extra.
        intent.putExtra("Content", this.extras.getString("com.cyneria.iq.notification_content"));
        this.activity.startActivity(intent);
    }
}
