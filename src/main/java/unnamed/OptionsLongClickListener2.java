/*
 * A long press sends the OPTS remote key through the fragment's static sendKeyClick.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class OptionsLongClickListener2 implements View.OnLongClickListener {

    public final RemoteControllerFragment owner;

    public OptionsLongClickListener2(RemoteControllerFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        RemoteControllerFragment.sendKeyClick(owner, DcdSetTopBox.DcdRemoteKeyCode.OPTS);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
