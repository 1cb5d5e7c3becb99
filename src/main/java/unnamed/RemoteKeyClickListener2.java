/*
 * On click, logs the view click, vibrates for 10 ms, then sends the Four remote key as a single
 * click to the fragment's set-top box.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.dcdsdk.DcdSetTopBox;

public final class RemoteKeyClickListener2 implements View.OnClickListener {

    public final RemoteControllerFragment remoteHost;

    public RemoteKeyClickListener2(RemoteControllerFragment host) {
        this.remoteHost = host;
    }

    @Override
    public final void onClick(View v) {
        ViewInstrumentation.onClick(v);
        // Both fragment fields must be non-null by the time of a click.
        remoteHost.vibrator.vibrate(10L);
        remoteHost.setTopBox.sendRemoteKey(DcdSetTopBox.DcdRemoteKeyCode.Four, DcdSetTopBox.DcdKeyPressType.Click, new NoOpCallbackHandler());
    }
}
