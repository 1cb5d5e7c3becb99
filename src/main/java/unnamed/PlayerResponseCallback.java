/*
 * Handles the result of a channel request made for a BlackOutSelectorView. On success and on error
 * alike it refreshes the player controls' options and then shows a message. A success shows the
 * response message through AppUtils, unless the hosting activity is finishing. An error shows the
 * error text as a long Toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.cyneria.iq.mobil.provider.network.model.response.base.BaseResponse;
import com.cyneria.iq.models.BasicResponseModel;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView;

import java.util.Objects;

public final class PlayerResponseCallback implements AsyncLoader.ChannelResultCallback
{
  public final BlackOutSelectorView selectorView;

  @Override
  public final void onSuccess(Object result)
  {
    BaseResponse response;
    // Any other result type leaves response null, so the toast is given a null message.
    if ((result instanceof BasicResponseModel)) {
      response = (BasicResponseModel)result;
    } else {
      response = null;
    }
    // Throws NullPointerException when the view has no live TV video; the value itself is not
    // used.
    Objects.requireNonNull(BlackOutSelectorView.getLiveTvVideoFrom(selectorView));
    PlayerView playerView = selectorView.getPlayerView();
    if (playerView != null)
    {
      PlayerControlsView controlsView = playerView.getPlayerControlsView();
      if (controlsView != null) {
        controlsView.refreshOptions();
      }
    }
    Context ctx = selectorView.getContext();
    Activity activity;
    if ((ctx instanceof Activity)) {
      activity = (Activity)ctx;
    } else {
      activity = null;
    }
    // no message once the activity is finishing
    if (activity == null || !activity.isFinishing()) {
      AppUtils.showToast(selectorView.getContext(), response != null ? response.getMessage() : null);
    }
  }

  @Override
  public final void onError(String strError)
  {
    // The same non-null check as in onSuccess; it runs before the controls refresh.
    Objects.requireNonNull(BlackOutSelectorView.getLiveTvVideoFrom(selectorView));
    PlayerView playerView = selectorView.getPlayerView();
    if (playerView != null)
    {
      PlayerControlsView controlsView = playerView.getPlayerControlsView();
      if (controlsView != null) {
        controlsView.refreshOptions();
      }
    }
    Toast.makeText(selectorView.getContext(), strError, Toast.LENGTH_LONG).show();
  }

  public PlayerResponseCallback(BlackOutSelectorView selectorView)
  {
    this.selectorView = selectorView;
  }
}
