/*
 * Forwards every touch event on the bound view to RemoteControllerFragment.handleKeyTouch with the
 * Left key code; its boolean result tells Android whether the touch was consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class LeftTouchListener implements View.OnTouchListener {
    public final RemoteControllerFragment fragment;

    public LeftTouchListener(RemoteControllerFragment remoteControllerFragment) {
        this.fragment = remoteControllerFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return RemoteControllerFragment.handleKeyTouch(this.fragment, motionEvent, DcdSetTopBox.DcdRemoteKeyCode.Left);
    }
}
