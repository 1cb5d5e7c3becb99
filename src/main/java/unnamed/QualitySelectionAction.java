package unnamed;

import com.cyneria.luigiPlayer.player.PlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The controller's bitrate selector job. On mobile data the video bitrate stays capped, unless the
 * user picked the custom player settings; when that changes, the quality band already chosen for
 * the item is applied again under the new cap.
 */
public final class QualitySelectionAction extends Lambda<Unit> implements Function0<Unit> {
    public final LiveTvPlaybackController controller;
    public final PlayerView playerView;

    public QualitySelectionAction(LiveTvPlaybackController controller, PlayerView playerView) {
        super(0);
        this.controller = controller;
        this.playerView = playerView;
    }

    @Override
    public final Unit invoke() {
        boolean limited = !controller.isCustomSettingsEnabled()
                && ConnectivityMonitor3.Companion.getInstance(playerView.getContext()).getState() == ConnectivityMonitor3.NetworkState.OnMobileData;
        if (playerView.isBitrateLimited() == limited) {
            return Unit.INSTANCE;
        }
        playerView.setBitrateLimited(limited);
        TrackManager trackManager = playerView.getTrackManager();
        DownloadItem videoData = playerView.getVideoData();
        DownloadItem.Priority priority = videoData != null && videoData.downloadState != null ? videoData.downloadState.priority : null;
        // Only a band that was already chosen (High or Low) is applied again.
        if (trackManager.forceSelection && (priority == DownloadItem.Priority.High || priority == DownloadItem.Priority.Low)) {
            trackManager.setQualityLimit(priority == DownloadItem.Priority.High);
        }
        return Unit.INSTANCE;
    }
}
