/*
 * On long press, sends the Green remote key through the fragment's sendKeyClick helper and returns
 * true, so the long press is consumed and no click follows.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class GreenKeyLongClickListener implements View.OnLongClickListener{
    public final RemoteControllerFragment target;

    public GreenKeyLongClickListener(RemoteControllerFragment target) {
        this.target = target;
    }

    @Override public final boolean onLongClick(View v) {
        RemoteControllerFragment.sendKeyClick(target, DcdSetTopBox.DcdRemoteKeyCode.Green);
        return true;
    }
}
