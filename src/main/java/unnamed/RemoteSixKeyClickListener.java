/*
 * Click handler for a remote-control screen's six key. It reports the click to the view
 * instrumentation and vibrates for 10 ms as feedback, then sends the Six key as one press to the
 * set-top box held by the fragment.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.dcdsdk.DcdSetTopBox;

public final class RemoteSixKeyClickListener implements View.OnClickListener {
    public final RemoteControllerFragment host;

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        RemoteControllerFragment remoteControllerFragment = this.host;
        remoteControllerFragment.vibrator.vibrate(10L);
        // Sent as a single click press; NoOpCallbackHandler drops both the result and any error.
        remoteControllerFragment.setTopBox.sendRemoteKey(DcdSetTopBox.DcdRemoteKeyCode.Six, DcdSetTopBox.DcdKeyPressType.Click, new NoOpCallbackHandler());
    }

    public RemoteSixKeyClickListener(RemoteControllerFragment remoteControllerFragment) {
        this.host = remoteControllerFragment;
    }
}
