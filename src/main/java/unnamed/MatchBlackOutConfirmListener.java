/*
 * Builds a cancel-blackout request from the dialog's match item and the player's play session key,
 * then sends it. Both the server's message and the error's message go through one showResult step,
 * which refreshes the player controls and may show a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.cyneria.iq.mobil.provider.network.model.request.BlackOutRequest;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.models.BlackOutResponseModel;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView;
import com.cyneria.tod.mobil.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The OK button of the match blackout dialog: the click is logged, then the blackout of the match
 * that the player shows is cancelled (matchbegins/blackout/cancel). Either answer refreshes the
 * player's options; the server's message or the error is shown as a toast unless the activity is
 * finishing.
 */
public final class MatchBlackOutConfirmListener implements DialogInterface.OnClickListener {
    public final BlackOutSelectorView selectorView;
    public final Activity activity;
    public final LiveSportsItemBinder videoData;
    public final LiveSportsItem item;

    public MatchBlackOutConfirmListener(BlackOutSelectorView selectorView, Activity activity, LiveSportsItemBinder videoData, LiveSportsItem item) {
        this.selectorView = selectorView;
        this.activity = activity;
        this.videoData = videoData;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = selectorView.getContext();
        AnalyticsTracker.trackDialogClick(context, "Confirmation", context.getString(R.string.info_BlackOut_Cancel), context.getString(R.string.btn_ok));
        // String.valueOf turns the item's channel and usage spec ids into text whatever their
        // type, so an id of 42 is sent as "42".
        BlackOutRequest request = BlackOutRequest.create().setChannelId(String.valueOf(item.getChannelId()))
                .setPlaySessionId(videoData.multiPlaySessionKey).setUsageSpecId(String.valueOf(item.getUsageSpecId()));
        // Results are observed on the main thread because showResult touches views and shows a
        // toast.
        ApiClient.getService().cancelBlackout(request).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showResult(response.getBlackoutMessage()), error -> showResult(error.getMessage()));
    }

    private void showResult(String message) {
        PlayerView playerView = selectorView.getPlayerView();
        // Without a player view or its controls view, the refresh is skipped, but the toast can
        // still appear.
        PlayerControlsView controlsView = playerView != null ? playerView.getPlayerControlsView() : null;
        if (controlsView != null) {
            controlsView.refreshOptions();
        }
        // A null activity does not block the toast; only a non-null activity that is finishing
        // suppresses it.
        if (activity == null || !activity.isFinishing()) {
            Toast.makeText(selectorView.getContext(), message, Toast.LENGTH_LONG).show();
        }
    }
}
