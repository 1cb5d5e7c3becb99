/*
 * Long-click listener that sends the PlayPause remote key through the fragment's static
 * sendKeyClick and returns true to consume the long click.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class PlayPauseLongClickListener implements View.OnLongClickListener {
  public final RemoteControllerFragment fragment;

  public PlayPauseLongClickListener(RemoteControllerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onLongClick(View it) {
    RemoteControllerFragment.sendKeyClick(fragment, DcdSetTopBox.DcdRemoteKeyCode.PlayPause);
    return true;
  }
}
