/*
 * On a long press, sends the digit four key to the fragment's set-top box as a long-click press,
 * ignores the outcome, and returns true to consume the event.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class RemoteLongClickListener3 implements View.OnLongClickListener {
    public final RemoteControllerFragment owner;

    public RemoteLongClickListener3(RemoteControllerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.owner.setTopBox.sendRemoteKey(DcdSetTopBox.DcdRemoteKeyCode.Four, DcdSetTopBox.DcdKeyPressType.LongClick, new NoOpCallbackHandler());
        return true;
    }
}
