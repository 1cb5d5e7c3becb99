/*
 * When clicked, reports the click to the view instrumentation hook, then sends the Record remote
 * key through the host remote-control fragment.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.dcdsdk.DcdSetTopBox;

public final class RecordButtonListener implements View.OnClickListener {
  public final RemoteControllerFragment host;

  public RecordButtonListener(RemoteControllerFragment fragment) {
    this.host = fragment;
  }

  @Override
  public final void onClick(View view) {
     ViewInstrumentation.onClick(view);
    RemoteControllerFragment.sendKeyClick(this.host, DcdSetTopBox.DcdRemoteKeyCode.Record);
  }
}
