/*
 * A long press on the remote's red key sends the Red key code through the fragment's static
 * sendKeyClick helper.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class RedLongClickListener implements View.OnLongClickListener {
    public final RemoteControllerFragment fragment;

    public RedLongClickListener(RemoteControllerFragment remoteControllerFragment) {
        this.fragment = remoteControllerFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        RemoteControllerFragment.sendKeyClick(this.fragment, DcdSetTopBox.DcdRemoteKeyCode.Red);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
