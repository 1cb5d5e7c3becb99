/*
 * Handles a purchase flow result for a WebBridge: on success it shows a toast and finishes the
 * bridge's activity after a delay; on error it shows the message or a fixed fallback.
 */
package unnamed;

import android.os.Handler;
import android.widget.Toast;

public final class PendingCallback implements PurchaseFlowHandler.ResultCallback {

    public final WebBridge webBridge;

    @Override
    public void onSuccess(final String response) {

        // A response of exactly "Pending : Pending" does nothing; any other text schedules the
        // toast and finish 5000 ms later, on a Handler bound to the calling thread's Looper.
        if (!response.equals("Pending : Pending")) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(webBridge.context.getApplicationContext(), "Artık hazırsınız", Toast.LENGTH_SHORT).show();
                    webBridge.activity.finish();
                }
            }, 5000L);

        }

    }

    @Override
    public void error(String response) {
        if (response != null) {
            Toast.makeText(webBridge.context, response, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(webBridge.context, "Bir hata oluştu", Toast.LENGTH_SHORT).show();
        }
    }

    public PendingCallback(WebBridge webBridge) {
        this.webBridge = webBridge;
    }
}
