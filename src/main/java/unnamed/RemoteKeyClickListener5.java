/*
 * Click listener that reports the click to the view instrumentation tracker first, then has the
 * remote-control fragment send the ProgramDown key through its static sendKeyClick.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.dcdsdk.DcdSetTopBox;

public final class RemoteKeyClickListener5 implements View.OnClickListener {
    public final RemoteControllerFragment fragment;

    public RemoteKeyClickListener5(RemoteControllerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        RemoteControllerFragment.sendKeyClick(this.fragment, DcdSetTopBox.DcdRemoteKeyCode.ProgramDown);
    }
}
