/*
 * Touch handler of the up key: every MotionEvent is passed to
 * RemoteControllerFragment.handleKeyTouch with the Up code.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class RemoteUpTouchListener implements View.OnTouchListener {
    public final RemoteControllerFragment fragment;

    public RemoteUpTouchListener(RemoteControllerFragment remoteControllerFragment) {
        this.fragment = remoteControllerFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The returned value decides whether the touch is consumed, and with it whether the view's
        // own click handling still sees the event.
        return RemoteControllerFragment.handleKeyTouch(this.fragment, motionEvent, DcdSetTopBox.DcdRemoteKeyCode.Up);
    }
}
