/*
 * Receives the result of a set-top box search. On success it broadcasts, within the app, that a
 * box was found. On error nothing is broadcast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class RemoteControllerFoundHandler implements DcdCallbackHandler {
    public final Context val$context;

    public RemoteControllerFoundHandler(Context context) {
        this.val$context = context;
    }

    @Override // com.cyneria.dcdsdk.DcdCallbackHandler
    public final void handle(Object result, DcdError error) {
        if (error != null) {
            error.getMessage();
        } else {
            // Tell the remote controller screen that a set-top box was found
            Intent intent = new Intent("com.cyneria.iq.remote_controller_action_remote_controller");
            // Receivers filter on the shared remote-controller action and read the
            // IntentActionName extra to tell which event occurred.
            intent.putExtra("IntentActionName", "com.cyneria.iq.remote_controller_action_found_settopbox");
            // LocalBroadcastManager delivers only to receivers registered inside this app's
            // process.
            LocalBroadcastManager.getInstance(this.val$context).sendBroadcast(intent);
        }
    }
}
