/*
 * Sends remote key Nine as a LongClick to the fragment's set-top box when the bound view is
 * long-pressed.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class KeyNineLongClickListener implements View.OnLongClickListener {
    public final RemoteControllerFragment fragment;

    public KeyNineLongClickListener(RemoteControllerFragment remoteControllerFragment) {
        this.fragment = remoteControllerFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.fragment.setTopBox.sendRemoteKey(DcdSetTopBox.DcdRemoteKeyCode.Nine, DcdSetTopBox.DcdKeyPressType.LongClick, new NoOpCallbackHandler());
        // True marks the long press as handled, so the view does not also deliver a click for it.
        return true;
    }
}
