/*
 * Shows a blackout control inside a player and, on confirmation, asks the server to cancel the
 * blackout. The constructor inflates the layout and gives the button a ClickDispatcher built with
 * this view. handleBlackOutClick reads the player's video data, hides the player options, and
 * opens a confirmation dialog whose buttons are separate listener objects. Live TV data takes one
 * path and match data another, and only the match path logs the dialog. cancelBlackOutRequest logs
 * the confirm click, rebuilds the activity menu and sends the play session and channel ids through
 * TvApiClient.cancelBlackout.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.provider.network.model.response.livesports.LiveSportsItem;
import com.cyneria.iq.models.LiveChannelsObject;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView;
import com.cyneria.tod.mobil.R;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class BlackOutSelectorView extends ConstraintLayout {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * The player is held weakly, so getPlayerView returns null once the player has been collected;
     * callers check for that.
     */
    public WeakReference<PlayerView> playerViewRef;

    public BlackOutSelectorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Empty until setPlayerView runs, so the lookups below yield null rather than failing.
        this.playerViewRef = new WeakReference<>(null);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Keeps layout params supplied by the inflater; otherwise fills the parent in both
        // directions (-1 is MATCH_PARENT).
        setLayoutParams(params == null ? new FrameLayout.LayoutParams(-1, -1) : params);
        // attachToRoot is true, so the layout's views become direct children and findViewById
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_player_blackout_selector, this, true);
        getBlackOutButton().setOnClickListener(new ClickDispatcher(this, 14));
    }

    public BlackOutSelectorView(PlayerView playerView) {
        this(playerView.getContext(), null);
        setPlayerView(playerView);
    }

    /**
     * Null when there is no player or its data is not live TV data.
     */
    private final ChannelPlayerArgs getLiveTvVideoData() {
        DownloadItem videoData;
        PlayerView playerView = getPlayerView();
        if (playerView != null) {
            videoData = playerView.getVideoData();
        } else {
            videoData = null;
        }
        return !(videoData instanceof ChannelPlayerArgs) ? null : (ChannelPlayerArgs) videoData;
    }

    public static void handleBlackOutClick(BlackOutSelectorView blackOutSelector, View view) {
        Activity activity = null;
        ViewInstrumentation.onClick(view);
        ChannelPlayerArgs liveTvVideoData = blackOutSelector.getLiveTvVideoData();
        // Live TV data returns from this block, so the match path runs only when live TV data is
        // absent.
        if (liveTvVideoData != null) {
            Context context = blackOutSelector.getContext();
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            // No dialog is shown for a finishing activity; a context that is not an Activity
            // counts as not finishing.
            boolean finishing = activity != null && activity.isFinishing();
            if (!finishing) {
                PlayerView playerView = blackOutSelector.getPlayerView();
                if (playerView != null) {
                    // Options are hidden first so they don't stay open behind the dialog.
                    PlayerControlsView playerControlsView = playerView.getPlayerControlsView();
                    if (playerControlsView != null) {
                        playerControlsView.hideOptions();
                    }
                }
                // Not cancelable, so the user must pick a button.
                new AlertDialog.Builder(blackOutSelector.getContext(), R.style.MyDialogTheme)
                        .setMessage(blackOutSelector.getContext().getResources().getString(R.string.info_BlackOut_Cancel))
                        .setTitle(blackOutSelector.getContext().getResources().getString(R.string.str_info))
                        .setCancelable(false)
                        .setNegativeButton(blackOutSelector.getContext().getResources().getString(R.string.btn_cancel), new PositiveClickListener(blackOutSelector, 6))
                        .setPositiveButton(blackOutSelector.getContext().getResources().getString(R.string.btn_ok), new ButtonClickDispatcher(blackOutSelector, 4))
                        .show();
                return;
            }
            return;
        }
        LiveSportsItemBinder matchVideoData = blackOutSelector.getMatchVideoData();
        if (matchVideoData != null) {
            LiveSportsItem item = matchVideoData.liveSportsItem;
            // The match branch also needs a sports item and a play session id (the ticket's
            // multi-play session key, which Conviva reports as the play session). Only this branch
            // logs the dialog to analytics.
            if (item == null) return;
            Context context = blackOutSelector.getContext();
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            boolean finishing = activity != null && activity.isFinishing();
            if (finishing) {
                return;
            }
            if (matchVideoData.multiPlaySessionKey == null) {
                return;
            }
            PlayerView playerView = blackOutSelector.getPlayerView();
            if (playerView != null) {
                PlayerControlsView playerControlsView = playerView.getPlayerControlsView();
                if (playerControlsView != null) {
                    playerControlsView.hideOptions();
                }
            }
            // The confirm listener gets the activity, match data and item it needs.
            new AlertDialog.Builder(blackOutSelector.getContext(), R.style.MyDialogTheme)
                    .setMessage(blackOutSelector.getContext().getResources().getString(R.string.info_BlackOut_Cancel))
                    .setTitle(blackOutSelector.getContext().getResources().getString(R.string.str_info))
                    .setCancelable(false)
                    .setNegativeButton(blackOutSelector.getContext()
                    .getResources().getString(R.string.btn_cancel), new PositiveClickListener(blackOutSelector, 4))
                    .setPositiveButton(blackOutSelector.getContext().getResources().getString(R.string.btn_ok),
                    new MatchBlackOutConfirmListener(blackOutSelector, activity, matchVideoData, item)).show();
            AnalyticsTracker.trackDialogDisplay(blackOutSelector.getContext(), "Confirmation", blackOutSelector.getContext().getString(R.string.info_BlackOut_Cancel));
            return;
        }
    }

    public static final ChannelPlayerArgs getLiveTvVideoFrom(BlackOutSelectorView blackOutSelector) {
        return blackOutSelector.getLiveTvVideoData();
    }

    private final LiveSportsItemBinder getMatchVideoData() {
        DownloadItem videoData;
        PlayerView playerView = getPlayerView();
        if (playerView != null) {
            videoData = playerView.getVideoData();
        } else {
            videoData = null;
        }
        return !(videoData instanceof LiveSportsItemBinder) ? null : (LiveSportsItemBinder) videoData;
    }

    private final Button getBlackOutButton() {
        return (Button) findViewById(R.id.blackOutButton);
    }

    /**
     * Needs live TV data in the player: args is read without a null check.
     */
    public static void cancelBlackOutRequest(BlackOutSelectorView blackOutSelector) {
        AnalyticsTracker.trackDialogClick(blackOutSelector.getContext(), "Confirmation", blackOutSelector.getContext().getString(R.string.info_BlackOut_Cancel), blackOutSelector.getContext().getString(R.string.btn_ok));
        Context context = blackOutSelector.getContext();
        // Rebuilds the options menu so it can reflect the changed blackout state.
        if (context instanceof Activity) {
            ((Activity) context).invalidateOptionsMenu();
        }

        Pair[] extras = new Pair[3];
        ChannelPlayerArgs args = blackOutSelector.getLiveTvVideoData();

        String playSessionId = args.multiPlaySessionKey;
        extras[0] = new Pair<>("com.cyneria.iq.extra_cancel_blackout_play_session_id", playSessionId);
        // The usage spec id is always sent empty.
        extras[1] = new Pair<>("com.cyneria.iq.extra_cancel_blackout_usage_spec_id", "");

        args = blackOutSelector.getLiveTvVideoData();

        LiveChannelsObject channel = args.channel;
        // String.valueOf turns a missing channel into the text "null".
        String channelId = String.valueOf(channel != null ? channel.getChannelId() : null);
        extras[2] = new Pair<>("com.cyneria.iq.extra_cancel_blackout_channel_id", channelId);
        // Builds the request parameters from the three pairs.
        Map params = MapsKt.mapOf(extras);
        (new TvApiClient()).cancelBlackout(params, new PlayerResponseCallback(blackOutSelector), blackOutSelector.getContext());
    }

    private final TextView getBlackOutDescription() {
        return (TextView) findViewById(R.id.blackOutDescription);
    }

    public final PlayerView getPlayerView() {
        return this.playerViewRef.get();
    }

    /**
     * Replaces the weak reference; passing null detaches the view from any player.
     */
    public final void setPlayerView(PlayerView playerView) {
        this.playerViewRef = new WeakReference<>(playerView);
    }
}
