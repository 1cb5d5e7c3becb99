/*
 * Handles a set-top box discovery result. On success it wraps the box in a SetTopBoxObject marked
 * not connected and not paired, and records in global state that a box was found. It then adds the
 * object to the cached box list unless the list already contains it, and opens the remote
 * controller intro screen while the first-found preference is not set.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;
import com.cyneria.dcdsdk.DcdSetTopBox;
import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.RemoteControllerIntroActivity;
import com.cyneria.iq.models.SetTopBoxObject;

public final class RemoteControllerFoundHandler2 implements DcdCallbackHandler {
    public final Context context;

    public RemoteControllerFoundHandler2(Context context) {
        this.context = context;
    }

    @Override
    public final void handle(Object response, DcdError error) {
        // An error leaves global state, the cache and the screen untouched.
        if (error != null) {
            error.getMessage();
            return;
        }
        DcdSetTopBox setTopBox = (DcdSetTopBox) response;
        setTopBox.getID();
        setTopBox.getName();
        setTopBox.getLocation();
        setTopBox.getAuthToken();
        SetTopBoxObject setTopBoxObject = new SetTopBoxObject();
        setTopBoxObject.setDeviceName(setTopBox.getName());
        setTopBoxObject.setSetTopBoxProperties(setTopBox);
        Boolean bool = Boolean.FALSE;
        setTopBoxObject.setIsConnected(bool);
        setTopBoxObject.setIsPaired(bool);
        GlobalState.getInstance().setTopBoxFound = Boolean.TRUE;
        // Duplicates are detected with contains, so whether a repeat discovery is skipped depends
        // on SetTopBoxObject's equals.
        if (!DataCacheManager.getInstance().getSetTopBoxes().contains(setTopBoxObject)) {
            DataCacheManager.getInstance().getSetTopBoxes().add(setTopBoxObject);
        }
        Context context = this.context;
        // This handler only reads the first-found preference, so the intro opens on each discovery
        // until other code sets it.
        if (!AppUtils.getPrefBoolean(context, "com.cyneria.iq.remote_controller_first_found") && DataCacheManager.getInstance().getSetTopBoxes().size() > 0) {
            Intent intent = new Intent(context, RemoteControllerIntroActivity.class);
            // NEW_TASK is needed because the context passed in may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
