/*
 * On a long press, sends the Right remote key through the host fragment and returns false, so the
 * event is not marked consumed.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class RemoteLongClickListener2 implements View.OnLongClickListener {
  public final RemoteControllerFragment host;

  public RemoteLongClickListener2(RemoteControllerFragment fragment) {
    this.host = fragment;
  }

  @Override
  public final boolean onLongClick(View view) {
    RemoteControllerFragment.sendKeyClick(this.host, DcdSetTopBox.DcdRemoteKeyCode.Right);
    return false;
  }
}
