/*
 * Zero-argument function that reports playback progress for the current product each time it is
 * invoked, and stores the position on the product's download if one exists. It reads the product
 * id from the view model's video data and converts the player's current time and duration from
 * milliseconds to whole seconds. It reports and stores only when the duration is at least one
 * second.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.cyneria.iq.models.Products;
import com.cyneria.luigiPlayer.player.PlayerView;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class WatchProgressReporter extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        // Prints a fixed marker to standard output on every invocation, before any checks.
        System.out.println("PERIODIC_JOB_ID_FOLLOW_ME");

        ContentDetails productVideoData = viewModel.getProductVideoData();
        Products products;
        String productId = null;
        if (productVideoData != null && (products = productVideoData.product) != null) {
            productId = products.getProductId();
        }

        if (productId != null) {
            long currentPosition = playerView.getCurrentTime();
            // A negative current time counts as 0, and integer division drops the remainder:
            // 83,456 ms becomes 83 s.
            long cpSeconds = currentPosition >= 0 ? currentPosition : 0L;
            cpSeconds /= 1000;
            long durSeconds =  playerView.getDuration() / 1000;
            // A duration below 1000 ms gives 0 seconds, which skips both the report and the
            // download update.
            if(durSeconds > 0) {
                new ContentRequests().reportPlaybackProgress(viewModel.getContext(), new PlaybackProgressCallback(),
                        productId, cpSeconds, durSeconds);
                OfflineDownloadManager sharedInstance = OfflineDownloadManager.sharedInstance;
                if (sharedInstance == null) {
                    // Throws UninitializedPropertyAccessException when the shared manager is not
                    // set, so the following throw is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("sharedInstance");
                    throw null;
                }
                DownloadItem videoData = viewModel.getProductVideoData();
                String downloadId = videoData != null ? videoData.downloadId : null;
                // A null downloadId is replaced before the lookup, and the download update runs
                // only when the manager finds a download.
                if (sharedInstance.getDownload(downloadId == null ? "" : downloadId) != null) {
                    DownloadItem videoDataForPosition = viewModel.getProductVideoData();
                    if (videoDataForPosition != null) {
                        // Stores the position in milliseconds, rounded down to a whole second: 83
                        // s becomes 83,000.
                        videoDataForPosition.contentLength = (cpSeconds * 1000);
                    }

                    ContentDetails videoDataForRefresh = viewModel.getProductVideoData();
                    if (videoDataForRefresh != null) {
                        OfflineDownloadManager managerForRefresh = OfflineDownloadManager.sharedInstance;
                        if (managerForRefresh == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedInstance");
                            throw null;
                        }
                        // The view model is read again here, and the refresh is skipped if it now
                        // returns null.
                        managerForRefresh.refreshDownloadItem(videoDataForRefresh);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    public WatchProgressReporter(ProductPlaybackController viewModel, PlayerView playerView) {
        // Arity 0 matches Function0.
        super(0);
        this.viewModel = viewModel;
        this.playerView = playerView;
    }

    public final ProductPlaybackController viewModel;
    public final PlayerView playerView;

}
