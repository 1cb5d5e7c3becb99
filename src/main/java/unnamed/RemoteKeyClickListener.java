/*
 * Handles a click by recording it through ViewInstrumentation and vibrating the fragment's
 * vibrator for 10 ms. It then sends one Three key click to the fragment's set-top box.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.dcdsdk.DcdCallbackHandler;
import com.cyneria.dcdsdk.DcdError;
import com.cyneria.dcdsdk.DcdSetTopBox;

/**
 * Click listener that sends the remote key Three to the set-top box.
 */
public final class RemoteKeyClickListener implements View.OnClickListener {
    public final RemoteControllerFragment activity;

    public RemoteKeyClickListener(RemoteControllerFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ViewInstrumentation.onClick(v);
        activity.vibrator.vibrate(10L);

        // The handler body is empty, so neither the result nor a DcdError is acted on after the
        // key is sent.
        activity.setTopBox.sendRemoteKey(DcdSetTopBox.DcdRemoteKeyCode.Three, DcdSetTopBox.DcdKeyPressType.Click, new DcdCallbackHandler() {
            @Override
            public void handle(Object p, DcdError e) {

            }
        });
    }

}
