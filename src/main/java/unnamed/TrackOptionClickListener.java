package unnamed;

import android.view.View;

import com.cyneria.luigiPlayer.player.PlayerView;

/**
 * A row of the player's language lists. Picking it makes the row's track language the item's
 * preferred audio or subtitle language and hands the preferences to the player again; the
 * auto/none row, which has no track, clears the preference.
 */
public final class TrackOptionClickListener implements View.OnClickListener {
    private final boolean audio;
    private final LanguageTracksSelector selector;
    private final TrackInfo trackInfo;

    public TrackOptionClickListener(boolean audio, LanguageTracksSelector selector, TrackInfo trackInfo, TrackInfo.TrackType trackType) {
        this.audio = audio;
        this.selector = selector;
        this.trackInfo = trackInfo;
    }

    @Override
    public void onClick(View view) {
        PlayerView playerView = selector.getPlayerView();
        DownloadItem videoData = playerView != null ? playerView.getVideoData() : null;
        if (videoData == null) {
            return;
        }
        if (videoData.downloadState == null) {
            videoData.downloadState = new VideoLanguage();
        }
        String language = trackInfo != null ? trackInfo.format.language : null;
        if (audio) {
            videoData.downloadState.audioLanguage = language;
        } else {
            videoData.downloadState.subtitleLanguage = language;
        }
        playerView.refreshTracks();
        selector.refreshTracks();
    }
}
