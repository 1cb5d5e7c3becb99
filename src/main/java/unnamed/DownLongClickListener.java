/*
 * A long press on the remote control's Down button sends the set-top box Down key once, through
 * the fragment's static sendKeyClick.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class DownLongClickListener implements View.OnLongClickListener {
    public final RemoteControllerFragment fragment;

    public DownLongClickListener(RemoteControllerFragment remoteControllerFragment) {
        this.fragment = remoteControllerFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        RemoteControllerFragment.sendKeyClick(this.fragment, DcdSetTopBox.DcdRemoteKeyCode.Down);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
