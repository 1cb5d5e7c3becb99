/*
 * Reacts to set-top-box discovery, disconnection and pairing broadcasts by updating the shared
 * GlobalState flags, the remote-control sliding menu and the activity's options menu. On discovery
 * it pairs with the first cached box whose ID appears in the device's paired list. On a successful
 * pairing it shows a toast with the box name highlighted. An unrecognised action name is ignored.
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
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete BroadcastReceiver against remote controller topic.
 */
public final class RemoteControllerReceiver extends BroadcastReceiver {

   public final GlobalState globalState;
   public final SlidingMenu slidingMenu;
   public final Activity activity;

   public RemoteControllerReceiver(GlobalState globalState,
                                   SlidingMenu slidingMenu, Activity activity) {
      this.globalState = globalState;
      this.slidingMenu = slidingMenu;
      this.activity = activity;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      // The intent must carry extras holding an IntentActionName string; without them the
      // following calls throw NullPointerException.
      final String intentActionName = intent.getExtras().getString("IntentActionName");

      if (intentActionName
              .equals("com.cyneria.iq.remote_controller_action_found_settopbox")) {
         boolean matchedBoxFound = false;
         SetTopBoxObject pairedSTB = null;
         // The found flag is cleared first, so it stays false when the cache holds no set-top
         // boxes.
         globalState.setTopBoxFound = false;

         // Gets list of paired devices
         List<String> pairedSTBIds = AppUtils.getPairedDevices(context);

         // Nothing more happens unless the cache holds at least one box, and the cast requires the
         // cache to return an ArrayList.
         if (((ArrayList) DataCacheManager.getInstance().getSetTopBoxes()).size() > 0) {

            RemoteControlHelper
                    .openRemoteControlMenu(this.slidingMenu, this.activity, false);

            globalState.setTopBoxFound = true;

            // Iterating list of paired box devices
            for (String pairedDevice : pairedSTBIds) {
               // Paired IDs are taken in order, and each is compared with every cached box's ID.
               // The inner break and the outer check stop both loops at the first match, so the
               // earliest paired ID that is cached wins. For example, paired [B, A] against cache
               // [A, B] pairs B.
               for (SetTopBoxObject topBoxObject
                       : (ArrayList<SetTopBoxObject>) (ArrayList) DataCacheManager.getInstance().getSetTopBoxes()) {
                  if (pairedDevice
                          .equals(topBoxObject.getSetTopBoxProperties().getID())) {
                     matchedBoxFound = true;
                     pairedSTB = topBoxObject;
                     break;
                  }
               }
               if (matchedBoxFound)
                  break;
            }
            // It paired SetTop Box device found then setTopBox will be paired
            if (pairedSTB != null) {
               RemoteControlHelper.pairSetTopBox(context, pairedSTB);
            }

         }
         // The options menu is rebuilt after every discovery broadcast, even when no box is
         // cached.
         activity.invalidateOptionsMenu();
      } else if (intentActionName
              .equals("com.cyneria.iq.remote_controller_action_connection_disconnected")) {
         RemoteControlHelper.closeRemoteControlMenu(slidingMenu, activity);
         globalState.setTopBoxPaired = false;
         globalState.setTopBoxFound = false;
         activity.invalidateOptionsMenu();
      } else if (intentActionName
              .equals("com.cyneria.iq.remote_controller_action_remote_controller_paired")) {
         globalState.setTopBoxPaired = true;
         RemoteControlHelper.openRemoteControlMenu(slidingMenu, activity, true);
         // The box name defaults to empty, which gives a zero-length span.
         String boxName = intent.getExtras().getString("BoxName", "");
         String message = context.getResources()
                 .getString(R.string.remote_controller_successful_auto_paired_message);
         // The message holds a # placeholder; its index and the box name length mark the text to
         // colour cyan after substitution. For example, "Paired with #" with box "TV1" colours
         // characters 12 to 15.
         int indexOfColor = message.indexOf("#");
         int endOfIndex = indexOfColor + boxName.length();
         message = message.replace("#", boxName);
         SpannableString ss = new SpannableString(message);
         ForegroundColorSpan foregroundColorSpan_white = new ForegroundColorSpan(Color.CYAN);

         ss.setSpan(foregroundColorSpan_white, indexOfColor, endOfIndex, 0);

         Toast.makeText(context, ss, Toast.LENGTH_LONG).show();
      } else if (intentActionName
              .equals("com.cyneria.iq.remote_controller_action_remote_controller_nonpaired")) {
         String message = activity.getResources()
                 .getString(R.string.remote_controller_error_auto_paired_message);
         Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
      }
   }
}
