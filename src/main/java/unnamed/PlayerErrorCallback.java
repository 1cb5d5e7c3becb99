/*
 * Reacts to the end of a channel load on a player screen. Both outcomes refresh the player's
 * control options when a player view and controls view exist. A success then shows an error dialog
 * with the response's message, and a failure shows the error string in a long toast.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerErrorCallback implements AsyncLoader.ChannelResultCallback {
	public final LiveSportsItemBinder presenter;
	public final ErrorNavigator playerHost;
	public final Activity activity;

	public PlayerErrorCallback(LiveSportsItemBinder presenter, ErrorNavigator playerHost, Activity activity) {
		this.presenter = presenter;
		this.playerHost = playerHost;
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		// Any result that is not a BasicResponseModel yields a null message for the dialog.
		BaseResponse vastResponse = result instanceof BasicResponseModel ? (BasicResponseModel) result : null;
		Objects.requireNonNull(presenter);
		PlayerView playerView = playerHost.getPlayerView();
		if (playerView != null) {
			PlayerControlsView controlsView = playerView.getPlayerControlsView();
			if (controlsView != null) {
				controlsView.refreshOptions();
			}
		}
		// A null activity still shows the dialog; only a finishing activity skips it.
		if (activity == null || !activity.isFinishing()) {
			AppUtils.buildErrorDialog(playerHost.getContext(), vastResponse != null ? vastResponse.getMessage() : null).show();
		}
	}

	@Override
	public final void onError(String strError) {
		// A null strError throws before anything is refreshed.
		Intrinsics.checkNotNullParameter(strError, "strError");
		Objects.requireNonNull(presenter);
		PlayerView playerView = playerHost.getPlayerView();
		if (playerView != null) {
			PlayerControlsView controlsView = playerView.getPlayerControlsView();
			if (controlsView != null) {
				controlsView.refreshOptions();
			}
		}
		Toast.makeText(playerHost.getContext(), strError, Toast.LENGTH_LONG).show();
	}
}
