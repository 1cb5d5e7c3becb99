/*
 * On a long press, sends a single FForward key click to the set-top box through the fragment.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class RemoteLongClickListener implements View.OnLongClickListener {

    public final RemoteControllerFragment remoteFragment;


    public RemoteLongClickListener(RemoteControllerFragment remoteFragment) {
        this.remoteFragment = remoteFragment;
    }

    @Override
    public boolean onLongClick(View v) {
        RemoteControllerFragment.sendKeyClick(remoteFragment, DcdSetTopBox.DcdRemoteKeyCode.FForward);
        // Returning true consumes the long click, so no ordinary click follows the long press.
        return true;
    }
}
