package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.models.SetTopBoxObject;
import com.google.gson.Gson;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the set-top-box pairing response callback. On successful pairing,
 * marks the box as paired, stores it as the current box in the global state,
 * saves its id first in the list of paired box ids, broadcasts the pairing to
 * the remote controller (as RemoteControlHelper.pairSetTopBox does) and reports
 * the result to the listener.
 */
public final class SetTopBoxPairingHandler implements DcdCallbackHandler {

    public final Intent resultIntent;
    public final Context context;
    public final SetTopBoxObject setTopBox;
    public final RemoteControlHelper.RemoteControlListener callback;
    public final List savedBoxIds;

    public SetTopBoxPairingHandler(SetTopBoxObject setTopBox, Intent resultIntent, List savedBoxIds, Context context, RemoteControlHelper.RemoteControlListener callback) {
        this.setTopBox = setTopBox;
        this.resultIntent = resultIntent;
        this.savedBoxIds = savedBoxIds;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void handle(Object p, DcdError e) {
        List eventPath;
        // Success needs both no error and a non-empty auth token; anything else reports false to
        // the listener.
        if (e == null && this.setTopBox.getSetTopBoxProperties().getAuthToken().length() > 0) {
            this.setTopBox.getSetTopBoxProperties().getAuthToken();
            this.setTopBox.setIsPaired(true);
            // The box name is put in the result only when it is present and not empty.
            if (this.setTopBox.getDeviceName() != null && !this.setTopBox.getDeviceName().equals("")) {
                this.resultIntent.putExtra("BoxName", this.setTopBox.getDeviceName());
            }

            // The paired box becomes the current one in GlobalState, and its device name is kept
            // as setTopBoxName.
            GlobalState.getInstance().setTopBoxName = this.setTopBox.getDeviceName();
            GlobalState.getInstance().setTopBoxPaired = true;
            GlobalState.getInstance().setTopBox = this.setTopBox;
            GlobalState.getInstance().hasConnectedTVBox = Boolean.TRUE;
            // Any earlier entry for this id is removed before it is re-added at index 0, so the
            // most recent pairing always comes first, e.g. [B, A] after pairing A becomes [A, B].
            if (this.savedBoxIds.contains(this.setTopBox.getSetTopBoxProperties().getID())) {
                this.savedBoxIds.remove(this.setTopBox.getSetTopBoxProperties().getID());
            }

            this.savedBoxIds.add(0, this.setTopBox.getSetTopBoxProperties().getID());
            // The reordered list is saved before the listener hears of the success.
            AppUtils.savePairedDevices(this.context, this.savedBoxIds);
            eventPath = new ArrayList();
            eventPath.add("CompanionRemote");
            eventPath.add("Paired");
            eventPath.add(this.setTopBox.getSetTopBoxProperties().getModel());
            Gson gson = AppUtils.gson;
            this.resultIntent.putExtra("IntentActionName", "com.cyneria.iq.remote_controller_action_remote_controller_paired");
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(this.resultIntent);
            this.callback.onPairingResult(true);
        } else {
            this.setTopBox.getSetTopBoxProperties().getAuthToken();
            this.callback.onPairingResult(false);
        }

    }
}
