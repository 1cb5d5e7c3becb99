package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyneria.dcdsdk.data.IDcdTrigger;
import com.cyneria.iq.models.CompanionMultimediaData;

/**
 * Holds the cast session's content (set before connecting) and the receiver of the box's trigger
 * notifications, which hands each received trigger to the cast view's trigger callback.
 */
public final class CompanionManager {
    public CompanionMultimediaData mediaData;
    public OttTriggerCallback triggerCallback;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            OttTriggerCallback callback = triggerCallback;
            if (callback != null && "DcdSdkTriggerReceivedNotification".equals(intent.getAction())) {
                IDcdTrigger trigger = intent.getParcelableExtra("Trigger");
                callback.onTrigger(trigger);
            }
        }
    };
}
