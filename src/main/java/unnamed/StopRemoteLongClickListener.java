/*
 * A long press sends the Stop remote key through RemoteControllerFragment.sendKeyClick for the
 * host fragment. Returning true consumes the event, so no regular click follows.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class StopRemoteLongClickListener implements View.OnLongClickListener {
   public final RemoteControllerFragment host;

   public StopRemoteLongClickListener(RemoteControllerFragment host) {
      this.host = host;
   }

   public final boolean onLongClick(View view) {
      RemoteControllerFragment.sendKeyClick(this.host, DcdSetTopBox.DcdRemoteKeyCode.Stop);
      return true;
   }
}
