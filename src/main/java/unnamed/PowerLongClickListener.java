/*
 * Sends the PP remote key through RemoteControllerFragment.sendKeyClick when the view is
 * long-pressed, and returns true so the press is consumed and no click follows.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class PowerLongClickListener implements View.OnLongClickListener {
	
	public final RemoteControllerFragment remoteActivity;
	
	public PowerLongClickListener(RemoteControllerFragment remoteActivity){
		this.remoteActivity = remoteActivity;
	}

	@Override
	public final boolean onLongClick(View v) {
		RemoteControllerFragment.sendKeyClick(remoteActivity, DcdSetTopBox.DcdRemoteKeyCode.PP);
		return true;
	}
}
