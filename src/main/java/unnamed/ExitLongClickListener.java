/*
 * A long press sends the same Back key as a click, without reporting to ViewInstrumentation.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class ExitLongClickListener implements View.OnLongClickListener {
    public final RemoteControllerFragment fragment;

    public ExitLongClickListener(RemoteControllerFragment remoteControllerFragment) {
        this.fragment = remoteControllerFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        RemoteControllerFragment.sendKeyClick(this.fragment, DcdSetTopBox.DcdRemoteKeyCode.Back);
        // Returning true consumes the long press, so Android performs no click after it.
        return true;
    }
}
