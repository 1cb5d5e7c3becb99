/*
 * On a long press, sends the Eight remote key as a long-click to the fragment's set-top box, and a
 * no-op callback discards the result.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class RemoteLongClickListener5 implements View.OnLongClickListener {
    public final RemoteControllerFragment fragment;

    public RemoteLongClickListener5(RemoteControllerFragment remoteControllerFragment) {
        this.fragment = remoteControllerFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.fragment.setTopBox.sendRemoteKey(DcdSetTopBox.DcdRemoteKeyCode.Eight, DcdSetTopBox.DcdKeyPressType.LongClick, new NoOpCallbackHandler());
        // Returning true consumes the long-press event.
        return true;
    }
}
