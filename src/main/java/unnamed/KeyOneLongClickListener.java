/*
 * Long-pressing the remote control screen's key 1 sends the One key to the fragment's set-top box
 * as a long click, with a new NoOpCallbackHandler for the reply.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class KeyOneLongClickListener implements View.OnLongClickListener {
    public final RemoteControllerFragment val$remoteControllerFragment;

    public KeyOneLongClickListener(RemoteControllerFragment remoteControllerFragment) {
        this.val$remoteControllerFragment = remoteControllerFragment;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.val$remoteControllerFragment.setTopBox.sendRemoteKey(DcdSetTopBox.DcdRemoteKeyCode.One, DcdSetTopBox.DcdKeyPressType.LongClick, new NoOpCallbackHandler());
        // Returning true consumes the long press, so the view does not also treat it as a click.
        return true;
    }
}
