/*
 * A long press sends a single Rewind key click through the fragment's sendKeyClick path and
 * returns true, marking the long press as consumed.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class RewindLongClickListener implements View.OnLongClickListener {
    public final RemoteControllerFragment fragment;

    public RewindLongClickListener(RemoteControllerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View it) {
        RemoteControllerFragment.sendKeyClick(this.fragment,
                DcdSetTopBox.DcdRemoteKeyCode.Rewind);
        return true;
    }
}
