package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Reacts to connectivity changes by resuming or pausing offline downloads.
 */
public final class NetworkStateListener extends Lambda implements Function1 {
    public final OfflineDownloadManager player;

    @Override
    public final Object invoke(Object state) {
        ConnectivityMonitor3.NetworkState it = (ConnectivityMonitor3.NetworkState) state;
        Intrinsics.checkNotNullParameter(it, "it");
        // On Wi-Fi, downloads resume only when the download manager's i flag is set.
        if (it == ConnectivityMonitor3.NetworkState.OnWiFi && player.getExoDownloadManager().i) {
            player.resumeDownloadService();
        } else if (it == ConnectivityMonitor3.NetworkState.OnMobileData) {
            // Mobile data pauses downloads only in Wi-Fi-only mode, and only if at least one item
            // is actively downloading.
            if (player.wifiOnly) {
                ArrayList<DownloadItem> downloads = (ArrayList) player.getDownloads();
                boolean downloading = false;
                Iterator<DownloadItem> iterator = downloads.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getState() == DownloadItem.State.Downloading) {
                        downloading = true;
                        break;
                    }
                }
                if (downloading) {
                    player.pauseDownloadService();
                }
            }
        }

        return Unit.INSTANCE;
    }

    public NetworkStateListener(OfflineDownloadManager manager) {
        super(1);
        this.player = manager;
    }
}
