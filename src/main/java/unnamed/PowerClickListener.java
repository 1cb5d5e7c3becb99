/*
 * Handles the remote control's PP button: each click is recorded by the view instrumentation, then
 * the PP remote key code goes to RemoteControllerFragment.sendKeyClick for this listener's
 * fragment.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.dcdsdk.DcdSetTopBox;

public final class PowerClickListener implements View.OnClickListener {
    public final RemoteControllerFragment fragment;

    public PowerClickListener(RemoteControllerFragment remoteControllerFragment) {
        this.fragment = remoteControllerFragment;
    }

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        RemoteControllerFragment.sendKeyClick(this.fragment, DcdSetTopBox.DcdRemoteKeyCode.PP);
    }
}
