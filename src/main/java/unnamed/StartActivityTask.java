/*
 * A Runnable that cancels pending Volley requests with an empty tag, then starts the stored intent
 * from MenuFragment's shared context.
 */
package unnamed;

import android.content.Intent;

public final class StartActivityTask implements Runnable {
    public final Intent intent;

    @Override
    public final void run() {
        VolleyManager.getInstance(MenuFragment.appContext).cancelPendingRequests("");
        MenuFragment.appContext.startActivity(this.intent);
    }

    public StartActivityTask(Intent intent2) {
        this.intent = intent2;
    }
}
