/*
 * Long-click listener that sends the Six remote key as a long press to the fragment's set-top box,
 * passing a new NoOpCallbackHandler.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class SixKeyLongClickListener implements View.OnLongClickListener {
    public final RemoteControllerFragment fragment;
    
    @Override
    public final boolean onLongClick(final View view) {
        this.fragment.setTopBox.sendRemoteKey(DcdSetTopBox.DcdRemoteKeyCode.Six, DcdSetTopBox.DcdKeyPressType.LongClick, new NoOpCallbackHandler());
        // True marks the long click as consumed.
        return true;
    }
    
    public SixKeyLongClickListener(final RemoteControllerFragment fragment) {
        this.fragment = fragment;
    }
}
