/*
 * Click handler that first passes the click to ViewInstrumentation, then sends the Down remote key
 * through the fragment given at construction. The fragment is fixed for the listener's lifetime.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.dcdsdk.DcdSetTopBox;

public final class RemoteKeyClickListener3 implements View.OnClickListener {
    public final RemoteControllerFragment controller;

    public RemoteKeyClickListener3(RemoteControllerFragment remoteControllerFragment) {
        this.controller = remoteControllerFragment;
    }

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        RemoteControllerFragment.sendKeyClick(this.controller, DcdSetTopBox.DcdRemoteKeyCode.Down);
    }
}
