/*
 * Dialog click handler that, whichever button is pressed, calls AppUtils.requestLoginData with the
 * listener's context and then starts SplashActivity as a fresh task.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyneria.iq.mobil.provider.view.splash.SplashActivity;

public final class LogoutClickListener implements DialogInterface.OnClickListener {

    public final EntitlementListener listener;

    public LogoutClickListener(EntitlementListener entitlementListener) {
        this.listener = entitlementListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        EntitlementListener entitlementListener = this.listener;
        AppUtils.requestLoginData(entitlementListener.context);
        Intent intent = new Intent(entitlementListener.context, SplashActivity.class);
        // NEW_TASK lets a non-activity context start it; with CLEAR_TASK the existing back stack
        // is removed, leaving the splash screen as the only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        entitlementListener.context.startActivity(intent);
    }
}
