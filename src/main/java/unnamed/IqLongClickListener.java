/*
 * Sends the IQ remote key through the remote-controller fragment when a view is long-pressed.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class IqLongClickListener implements View.OnLongClickListener {
    public final RemoteControllerFragment controller;

    public IqLongClickListener(RemoteControllerFragment controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onLongClick(View view) {
        RemoteControllerFragment.sendKeyClick(this.controller, DcdSetTopBox.DcdRemoteKeyCode.IQ);
        // Returning true marks the long press as consumed, so Android delivers no click after it.
        return true;
    }
}
