/*
 * On a click, reports the click to view instrumentation and sends the yellow remote key through
 * the remote control fragment's key-sending helper.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.dcdsdk.DcdSetTopBox;

public final class YellowKeyClickListener implements View.OnClickListener {
    public final RemoteControllerFragment fragment;

    public YellowKeyClickListener(RemoteControllerFragment remoteControllerFragment) {
        this.fragment = remoteControllerFragment;
    }

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        RemoteControllerFragment.sendKeyClick(fragment, DcdSetTopBox.DcdRemoteKeyCode.Yellow);
    }
}
