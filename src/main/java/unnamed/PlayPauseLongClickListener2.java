package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class PlayPauseLongClickListener2 implements View.OnLongClickListener {
    public final RemoteControllerFragment fragment;

    public PlayPauseLongClickListener2(RemoteControllerFragment remoteControllerFragment) {
        this.fragment = remoteControllerFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        RemoteControllerFragment.sendKeyClick(this.fragment, DcdSetTopBox.DcdRemoteKeyCode.PlayPause);
        return true;
    }
}
