/*
 * Click handler that reports the click to ViewInstrumentation and then sends the Red remote key
 * through RemoteControllerFragment.sendKeyClick for the fragment it was built with.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.dcdsdk.DcdSetTopBox;

/**
 * @see RemoteControllerFragment
 */
public final class RedKeyClickListener implements View.OnClickListener {
    public final RemoteControllerFragment presenter;

    public RedKeyClickListener(RemoteControllerFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        ViewInstrumentation.onClick(v);
        RemoteControllerFragment.sendKeyClick(presenter, DcdSetTopBox.DcdRemoteKeyCode.Red);
    }
}
