/*
 * Guide remote key: each click is first reported to Conviva's view instrumentation, then passed
 * with this fragment to its static sendKeyClick.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.dcdsdk.DcdSetTopBox;

public final class GuideClickListener implements View.OnClickListener {
    public final RemoteControllerFragment fragment;

    public GuideClickListener(RemoteControllerFragment remoteControllerFragment) {
        this.fragment = remoteControllerFragment;
    }

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        RemoteControllerFragment.sendKeyClick(this.fragment, DcdSetTopBox.DcdRemoteKeyCode.Guide);
    }
}
