/*
 * Click handler for a remote-control key: it passes the click to Conviva instrumentation, vibrates
 * for 10 ms and sends the digit Eight as a single click to the fragment's set-top box with a
 * NoOpCallbackHandler.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.dcdsdk.DcdSetTopBox;

public final class RemoteKeyClickListener4 implements View.OnClickListener{

    public final RemoteControllerFragment fragment;

    public RemoteKeyClickListener4(final RemoteControllerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        ViewInstrumentation.onClick(view);
        this.fragment.vibrator.vibrate(10L);
        this.fragment.setTopBox.sendRemoteKey(DcdSetTopBox.DcdRemoteKeyCode.Eight, DcdSetTopBox.DcdKeyPressType.Click, new NoOpCallbackHandler());
    }
}
