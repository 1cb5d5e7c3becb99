/*
 * A long press sends the Three key to the host fragment's set-top box with the long-click press
 * type and a new NoOpCallbackHandler for the reply. Returning true consumes the event, so no
 * regular click follows.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class ThreeKeyLongClickListener implements View.OnLongClickListener {
   public final RemoteControllerFragment remoteHost;

   public ThreeKeyLongClickListener(RemoteControllerFragment remoteHost) {
      this.remoteHost = remoteHost;
   }

   public final boolean onLongClick(View view) {
      this.remoteHost.setTopBox.sendRemoteKey(DcdSetTopBox.DcdRemoteKeyCode.Three,
              DcdSetTopBox.DcdKeyPressType.LongClick,
              new NoOpCallbackHandler());
      return true;
   }
}
