/*
 * Sends the Five key to the fragment's set-top box as a long-click press when the view is
 * long-pressed, with a callback that does nothing with the outcome.
 */
package unnamed;

import android.view.View;

import com.cyneria.dcdsdk.DcdSetTopBox;

public final class FiveLongClickListener implements View.OnLongClickListener {
	
	public final RemoteControllerFragment remoteActivity;
	
	public FiveLongClickListener(RemoteControllerFragment remoteActivity){
		this.remoteActivity = remoteActivity;
	}

	@Override
	public final boolean onLongClick(View v) {
		remoteActivity.setTopBox.sendRemoteKey(DcdSetTopBox.DcdRemoteKeyCode.Five,
				DcdSetTopBox.DcdKeyPressType.LongClick,
				new NoOpCallbackHandler());
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
