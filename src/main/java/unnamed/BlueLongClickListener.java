/*
 * A long press on the Blue button sends the same Blue key as a tap, once per long press.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class BlueLongClickListener implements View.OnLongClickListener {
    public final RemoteControllerFragment fragment;

    public BlueLongClickListener(RemoteControllerFragment remoteControllerFragment) {
        this.fragment = remoteControllerFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        RemoteControllerFragment.sendKeyClick(this.fragment, DcdSetTopBox.DcdRemoteKeyCode.Blue);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
