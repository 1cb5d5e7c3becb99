/*
 * On each click, reports the click to the Conviva view instrumentation and then sends the Rewind
 * remote key through the remote-controller fragment.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.dcdsdk.DcdSetTopBox;

public final class RewindClickListener implements View.OnClickListener {
    public final RemoteControllerFragment controller;

    public RewindClickListener(RemoteControllerFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        RemoteControllerFragment.sendKeyClick(this.controller, DcdSetTopBox.DcdRemoteKeyCode.Rewind);
    }
}
