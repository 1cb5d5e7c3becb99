/*
 * Long-press handler that sends the OPTS remote key through RemoteControllerFragment.sendKeyClick
 * for the fragment it was built with.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class OptionsLongClickListener implements View.OnLongClickListener {
    public final RemoteControllerFragment presenter;

    public OptionsLongClickListener(RemoteControllerFragment presenter) {
        this.presenter = presenter;
    }
	@Override
    public final boolean onLongClick(View v) {
        RemoteControllerFragment.sendKeyClick(presenter, DcdSetTopBox.DcdRemoteKeyCode.OPTS);
        // Returning true consumes the long click, so no ordinary click is delivered for the same
        // press.
        return true;
    }
}
