/*
 * On a long press, sends the remote Record key through the owning remote control fragment and
 * returns true so the long click counts as consumed.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class RecordLongClickListener implements View.OnLongClickListener {
    public final RemoteControllerFragment owner;

    public RecordLongClickListener(RemoteControllerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        RemoteControllerFragment.sendKeyClick(this.owner, DcdSetTopBox.DcdRemoteKeyCode.Record);
        return true;
    }
}
