/*
 * Player callback tied to one playback controller. State changes go straight to a static logging
 * hook, and new video data resets the controller's clip tracking. The remaining callbacks are
 * empty.
 */
package unnamed;

import com.cyneria.luigiPlayer.player.PlayerView;

/**
 * Forwards player state changes to the shared state hook (PlaybackStateLogger) and resets clip
 * tracking when the video changes; other player events are ignored.
 */
public final class PlayerStateListener implements PlayerView.PlayerViewListener {
    public final ProductPlaybackController owner;

    @Override
    public final void onStateChanged(PlayerView playerView, PlayerView.PlayerState playerState) {
        PlaybackStateLogger.onStateChanged(playerView, playerState);
    }

    @Override
    public final void onReady(PlayerView playerView) {
    }

    @Override
    public final void onPlayWhenReadyChanged(PlayerView playerView, boolean bl, int n) {
    }

    @Override
    public final void onReleased(PlayerView playerView) {
    }

    @Override
    public final void onTimeUpdate(PlayerView playerView) {
    }

    @Override
    public final void onVideoDataChanging(PlayerView playerView, DownloadItem videoData, DownloadItem videoData2) {
    }

    @Override
    public final void onVideoDataChanged(PlayerView playerView, DownloadItem videoData, DownloadItem videoData2) {
        // Clearing the clipped times and nulling the clip start means clip tracking begins from
        // nothing for the new video; onVideoDataChanging leaves them untouched.
        this.owner.clippedTimes.clear();
        this.owner.clipStartDate = null;
    }

    public PlayerStateListener(ProductPlaybackController productPlaybackController) {
        this.owner = productPlaybackController;
    }
}
