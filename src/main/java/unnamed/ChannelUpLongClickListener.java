/*
 * Sends one ProgramUp key to the set-top box through the remote-control fragment when the
 * channel-up button is long-pressed.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class ChannelUpLongClickListener implements View.OnLongClickListener {
    public final RemoteControllerFragment fragment;

    public ChannelUpLongClickListener(RemoteControllerFragment remoteControllerFragment) {
        this.fragment = remoteControllerFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        RemoteControllerFragment.sendKeyClick(this.fragment, DcdSetTopBox.DcdRemoteKeyCode.ProgramUp);
        // True consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
