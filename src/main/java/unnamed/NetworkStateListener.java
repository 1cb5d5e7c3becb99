/*
 * Reacts to connectivity changes for the download manager. On Wi-Fi it resumes downloads the
 * manager reports as paused; on mobile data, with the Wi-Fi-only setting on, it pauses the
 * download service if any active download is running. Other states, and Wi-Fi with nothing paused,
 * change nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class NetworkStateListener extends Lambda implements Function1 {
    public final OfflineDownloadManager player;

    @Override
    public final Object invoke(Object state) {
        ConnectivityMonitor3.NetworkState it = (ConnectivityMonitor3.NetworkState) state;
        Intrinsics.checkNotNullParameter(it, "it");
        // On Wi-Fi, downloads resume only when the download manager has them paused.
        if (it == ConnectivityMonitor3.NetworkState.OnWiFi && player.getExoDownloadManager().getDownloadsPaused()) {
            player.resumeDownloadService();
        } else if (it == ConnectivityMonitor3.NetworkState.OnMobileData) {
            if (player.isDownloadWithWiFi()) {
                // The cast requires getActiveDownloads() to return an ArrayList, or a
                // ClassCastException is thrown.
                ArrayList<DownloadItem2> downloads = (ArrayList) player.getActiveDownloads();
                boolean downloading = false;
                // The scan stops at the first item in Downloading status; queued or finished items
                // alone never trigger a pause.
                Iterator<DownloadItem2> iterator = downloads.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getStatus() == DownloadItem2.DownloadStatus.Downloading) {
                        downloading = true;
                        break;
                    }
                }
                if (downloading) {
                    player.pauseDownloadService();
                }
            }
        }

        // Function1 needs a return value, so Unit is returned for every state.
        return Unit.INSTANCE;
    }

    public NetworkStateListener(OfflineDownloadManager manager) {
        super(1);
        this.player = manager;
    }
}
