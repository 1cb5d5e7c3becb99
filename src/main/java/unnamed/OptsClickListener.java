/*
 * Click listener for the remote-control fragment that records each click with ViewInstrumentation,
 * then sends the OPTS key code through RemoteControllerFragment.sendKeyClick for the fragment it
 * was given.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.dcdsdk.DcdSetTopBox;

public final class OptsClickListener implements View.OnClickListener {
    public final RemoteControllerFragment remote;

    public OptsClickListener(RemoteControllerFragment remoteControllerFragment) {
        this.remote = remoteControllerFragment;
    }

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        RemoteControllerFragment.sendKeyClick(this.remote, DcdSetTopBox.DcdRemoteKeyCode.OPTS);
    }
}
