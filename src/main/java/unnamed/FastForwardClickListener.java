/*
 * Remote-control button handler: each click is logged to the view instrumentation tracker and then
 * sent as the fast-forward key through the fragment's static sendKeyClick, which takes the
 * fragment as its first argument.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.dcdsdk.DcdSetTopBox;

public final class FastForwardClickListener implements View.OnClickListener {
    public final RemoteControllerFragment remoteControl;

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        RemoteControllerFragment.sendKeyClick(this.remoteControl, DcdSetTopBox.DcdRemoteKeyCode.FForward);
    }

    public FastForwardClickListener(RemoteControllerFragment remoteControllerFragment) {
        this.remoteControl = remoteControllerFragment;
    }
}
