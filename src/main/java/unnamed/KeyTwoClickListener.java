/*
 * Sends remote key Two as a Click to the set-top box of the given RemoteControllerFragment
 * whenever the bound view is clicked.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.dcdsdk.DcdSetTopBox;

public final class KeyTwoClickListener implements View.OnClickListener {
    public final RemoteControllerFragment fragment;

    public KeyTwoClickListener(RemoteControllerFragment remoteControllerFragment) {
        this.fragment = remoteControllerFragment;
    }

    @Override
    public final void onClick(View view) {
        // The click is recorded for instrumentation before the key is sent.
        ViewInstrumentation.onClick(view);
        this.fragment.setTopBox.sendRemoteKey(DcdSetTopBox.DcdRemoteKeyCode.Two, DcdSetTopBox.DcdKeyPressType.Click, new NoOpCallbackHandler());
    }
}
