/*
 * Forwards every touch on the view to the fragment's handleKeyTouch with the ProgramDown remote
 * key.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class ProgramDownTouchListener implements View.OnTouchListener {
    public final RemoteControllerFragment val$remoteControllerFragment;

    public ProgramDownTouchListener(RemoteControllerFragment remoteControllerFragment) {
        this.val$remoteControllerFragment = remoteControllerFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The helper's return value decides whether the touch is consumed; when it returns true,
        // later handling such as click detection does not see the event.
        return RemoteControllerFragment.handleKeyTouch(this.val$remoteControllerFragment, motionEvent, DcdSetTopBox.DcdRemoteKeyCode.ProgramDown);
    }
}
