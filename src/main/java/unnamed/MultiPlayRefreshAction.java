/*
 * A no-argument Kotlin callback, labelled as the periodic multi-play job, that starts a multi-play
 * session check for the content on the player. It skips the check when that content already has an
 * offline download or the player is in the error state, and also when the content has no session
 * key.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.cyneria.luigiPlayer.player.PlayerView;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class MultiPlayRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final LiveTvPlaybackController controller;
    public final PlayerView playerView;

    @Override
    public final Unit invoke() {
        System.out.println((Object) "PERIODIC_JOB_ID_MULTI_PLAY");
        OfflineDownloadManager manager = OfflineDownloadManager.sharedInstance;
        // An unset shared manager throws through the Kotlin uninitialized-property helper instead
        // of continuing with null.
        if (manager == null) {
            Intrinsics.throwUninitializedProperty("sharedInstance");
            throw null;
        }
        DownloadItem item = controller.getContentData();
        String downloadId;
        // Missing content or a null download id falls back to an empty id, which is then looked up
        // like any other.
        if (item == null || (downloadId = item.downloadId) == null) {
            downloadId = "";
        }
        if (manager.getDownload(downloadId) == null && playerView.getState() != PlayerView.PlayerState.Error) {
            MediaSourceSelector mediaSourceSelector = controller.getContentData();
            if (mediaSourceSelector != null) {
                String multiPlaySessionKey = mediaSourceSelector.multiPlaySessionKey;
                if (multiPlaySessionKey != null) {
                    new InitialDataLoader2().checkMultiPlay(multiPlaySessionKey, controller.getContext(), new MultiLoginCallback(controller, playerView));
                }
            }
        }
        return Unit.INSTANCE;
    }

    public MultiPlayRefreshAction(LiveTvPlaybackController controller, PlayerView playerView) {
        super(0);
        this.controller = controller;
        this.playerView = playerView;
    }
}
