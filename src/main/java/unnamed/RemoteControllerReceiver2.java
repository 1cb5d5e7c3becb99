/*
 * Reacts to remote-control broadcasts by reading the IntentActionName extra and handling four
 * actions: a set-top box found, the connection dropped, auto-pairing succeeded, or auto-pairing
 * failed. The found and disconnected branches update the found and paired flags in GlobalState,
 * then call invalidateOptionsMenu so the menu is rebuilt. The paired branch sets the paired flag
 * and shows a toast naming the box. The listener is cast to RemoteControllerActivity in the first
 * three branches, so it must be one.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.models.SetTopBoxObject;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class RemoteControllerReceiver2 extends BroadcastReceiver {

    public final RemoteControlHelper.RemoteControlCallback listener;

    public final GlobalState globalState;

    public final Activity activity;

    public RemoteControllerReceiver2(GlobalState global, RemoteControlHelper.RemoteControlCallback listener, Activity activity) {
        super();
        this.globalState = global;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Extras must be present, and a missing action name throws NullPointerException here;
        // unknown names fall through every branch silently.
        if (intent.getExtras().getString("IntentActionName").equals("com.cyneria.iq.remote_controller_action_found_settopbox")) {
            // Cleared first so the flag stays false when no set-top box is cached.
            globalState.setTopBoxFound = false;
            List<String> devices = AppUtils.getPairedDevices(context);

            boolean control = false;
            SetTopBoxObject settop = null;
            if (((ArrayList<SetTopBoxObject>) DataCacheManager.getInstance().getSetTopBoxes()).size() > 0) {
                ((RemoteControllerActivity) listener).showRemoteControllerFragment(false);
                globalState.setTopBoxFound = true;
                control = false;

                // Pair with the first cached set-top box whose ID is in the paired devices list.
                for (String str : devices) {
                    // Paired IDs are scanned in order, so with devices [B, A] and cache [A, B],
                    // box B wins.
                    for (SetTopBoxObject st : (ArrayList<SetTopBoxObject>) DataCacheManager.getInstance().getSetTopBoxes()) {
                        if (str.equals(st.getSetTopBoxProperties().getID())) {
                            settop = st;
                            control = true;
                            break;
                        }
                    }

                    // The inner break leaves only the inner loop, and this flag stops the outer
                    // one.
                    if (control)
                        break;
                }

                // With no match nothing is paired, though the fragment is already shown and
                // setTopBoxFound is set.
                if (settop != null)
                    RemoteControlHelper.pairSetTopBox(context, settop);
            }

            activity.invalidateOptionsMenu();
        } else if (intent.getExtras().getString("IntentActionName").equals("com.cyneria.iq.remote_controller_action_connection_disconnected")) {
            // The activity is told only while it is not finishing, but both flags below are
            // cleared either way.
            if (!((RemoteControllerActivity) listener).isFinishing()) {
                ((RemoteControllerActivity) listener).onRemoteControllerLost();
            }

            globalState.setTopBoxPaired = false;
            globalState.setTopBoxFound = false;

            activity.invalidateOptionsMenu();
        } else if (intent.getExtras().getString("IntentActionName").equals("com.cyneria.iq.remote_controller_action_remote_controller_paired")) {
            globalState.setTopBoxPaired = true;
            ((RemoteControllerActivity) listener).showRemoteControllerFragment(true);
            // A missing BoxName becomes empty, giving a zero-length span.
            String finded_remote_controller_name = intent.getExtras().getString("BoxName", "");
            String snackBarMessage = context.getResources().getString(R.string.remote_controller_successful_auto_paired_message);

            // The template must contain #, or else startIndex is -1 and setSpan rejects the range.
            // With # at index 10 and the name Box1, cyan covers 10 to 14.
            int startIndex = snackBarMessage.indexOf("#");
            int endIndex = finded_remote_controller_name.length() + startIndex;

            String message = snackBarMessage.replace("#", finded_remote_controller_name);
            Gson gson = AppUtils.gson;
            SpannableString spannable = new SpannableString(message);
            spannable.setSpan(new ForegroundColorSpan(Color.CYAN), startIndex, endIndex, 0);

            Toast.makeText(context, spannable, Toast.LENGTH_LONG).show();
        } else if (intent.getExtras().getString("IntentActionName").equals("com.cyneria.iq.remote_controller_action_remote_controller_nonpaired")) {
            // Failure only shows a toast, and the flags and menu stay as they are.
            Toast.makeText(activity, activity.getResources().getString(R.string.remote_controller_error_auto_paired_message), Toast.LENGTH_SHORT).show();
        }
    }
}
