/*
 * On long press, sends the Zero key to the fragment's set-top box as a long-click press with a
 * no-op callback, and returns true to consume the event.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class ZeroKeyLongClickListener implements View.OnLongClickListener{
    public final RemoteControllerFragment target;

    public ZeroKeyLongClickListener(RemoteControllerFragment target) {
        this.target = target;
    }

    @Override public final boolean onLongClick(View v) {
        target.setTopBox.sendRemoteKey(DcdSetTopBox.DcdRemoteKeyCode.Zero, DcdSetTopBox.DcdKeyPressType.LongClick, new NoOpCallbackHandler());
        return true;
    }
}
