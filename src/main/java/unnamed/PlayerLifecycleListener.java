package unnamed;

import com.cyneria.luigiPlayer.player.PlayerView;

/**
 * Keeps the screen on while the player plays or buffers, and lets it sleep again once playback
 * pauses, ends, fails or the player is released.
 */
public final class PlayerLifecycleListener implements PlayerView.PlayerViewListener {

    @Override
    public void onStateChanged(PlayerView playerView, PlayerView.PlayerState state) {
        playerView.setKeepScreenOn(state == PlayerView.PlayerState.Playing || state == PlayerView.PlayerState.Buffering);
    }

    @Override
    public void onReleased(PlayerView playerView) {
        playerView.setKeepScreenOn(false);
    }

    @Override
    public void onReady(PlayerView playerView) {
    }

    @Override
    public void onTimeUpdate(PlayerView playerView) {
    }

    @Override
    public void onPlayWhenReadyChanged(PlayerView playerView, boolean playWhenReady, int reason) {
    }

    @Override
    public void onVideoDataChanging(PlayerView playerView, DownloadItem oldValue, DownloadItem newValue) {
    }

    @Override
    public void onVideoDataChanged(PlayerView playerView, DownloadItem oldValue, DownloadItem newValue) {
    }
}
