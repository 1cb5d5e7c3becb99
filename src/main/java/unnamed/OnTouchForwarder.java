/*
 * A touch listener that passes every touch event to RemoteControllerFragment.handleKeyTouch with
 * its fragment and the VolumeUp remote key, returning that call's result.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class OnTouchForwarder implements View.OnTouchListener {
    public final RemoteControllerFragment player;

    public OnTouchForwarder(RemoteControllerFragment remoteControllerFragment) {
        player = remoteControllerFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return RemoteControllerFragment.handleKeyTouch(this.player, motionEvent, DcdSetTopBox.DcdRemoteKeyCode.VolumeUp);
    }
}
