/*
 * One listener class serves two player-control buttons, chosen by action: 0 toggles between play
 * and pause, and any other value skips forward. Both branches first report the click to
 * ViewInstrumentation and then fetch the player from the controls view again before each use, so a
 * missing player just skips the player call. Only the play/pause branch then passes the controls'
 * autoHideTimer to ControlsVisibility.start.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.luigiPlayer.player.PlayerView;
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView;
import kotlin.jvm.internal.Intrinsics;

public final class ControlsClickListener implements View.OnClickListener {
    public final int action;
    public final PlayerControlsView controls;

    public ControlsClickListener(PlayerControlsView controls, int action) {
        this.action = action;
        this.controls = controls;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PlayerControlsView playerControlsView = this.controls;
                ViewInstrumentation.onClick(view);
                Intrinsics.checkNotNullParameter(playerControlsView, "this$0");
                PlayerView playerView = playerControlsView.getPlayerView();
                // A null player or any state other than Playing takes the play branch.
                if ((playerView != null ? playerView.getState() : null) == PlayerView.PlayerState.Playing) {
                    playerView = playerControlsView.getPlayerView();
                    if (playerView != null) {
                        playerView.pause();
                    }
                } else {
                    playerView = playerControlsView.getPlayerView();
                    if (playerView != null) {
                        playerView.play();
                    }
                }
                // Runs after every play/pause tap, whether or not a player was present to toggle.
                ControlsVisibility.start(playerControlsView.autoHideTimer, false, 3);
                return;
            default:
                playerControlsView = this.controls;
                ViewInstrumentation.onClick(view);
                Intrinsics.checkNotNullParameter(playerControlsView, "this$0");
                PlayerView playerToCheck = playerControlsView.getPlayerView();
                // A missing or non-seekable player ignores the skip tap entirely.
                if (playerToCheck != null && playerToCheck.isSeekable()) {
                    PlayerView playerToSeek = playerControlsView.getPlayerView();
                    // Only skips ahead while more than ten seconds remain.
                    if (playerToSeek != null && playerControlsView.binding.timeBarView.getMaxTime() - playerToSeek.getCurrentTime() > 10000) {
                        // With a max time of 60000 and a current time of 52000 the gap is 8000, so
                        // nothing happens; at 45000 the gap is 15000 and the skip runs.
                        playerToSeek.seekForward();
                    }
                }
                return;
        }
    }
}
