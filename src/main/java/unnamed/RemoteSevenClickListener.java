/*
 * Handles a click on the remote's seven key. It records the click for instrumentation, vibrates
 * for 10 ms and sends a Seven click to the fragment's set-top box, with a NoOpCallbackHandler for
 * the reply.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.dcdsdk.DcdSetTopBox;

public final class RemoteSevenClickListener implements View.OnClickListener {

    public final RemoteControllerFragment remoteFragment;
    public RemoteSevenClickListener(RemoteControllerFragment remoteFragment) {
        this.remoteFragment = remoteFragment;
    }

    @Override
    public void onClick(View view) {
        ViewInstrumentation.onClick(view);
        remoteFragment.vibrator.vibrate(10L);
        remoteFragment.setTopBox.sendRemoteKey(DcdSetTopBox.DcdRemoteKeyCode.Seven,
                        DcdSetTopBox.DcdKeyPressType.Click, new NoOpCallbackHandler());
    }



}
