/*
 * Sends an Info remote key to the remote controller fragment on each click, after passing the view
 * to ViewInstrumentation.onClick.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.dcdsdk.DcdSetTopBox;

public final class InfoKeyClickListener implements View.OnClickListener {
    public final RemoteControllerFragment fragment;

    public InfoKeyClickListener(RemoteControllerFragment remoteControllerFragment) {
        this.fragment = remoteControllerFragment;
    }

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        RemoteControllerFragment.sendKeyClick(this.fragment, DcdSetTopBox.DcdRemoteKeyCode.Info);
    }
}
