/*
 * Kotlin zero-argument function that creates a new DownloadStateListener, bound to the stored
 * OfflineDownloadManager, each time it is invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyDownloadDirInitializer extends Lambda implements Function0 {
    public final OfflineDownloadManager downloadManager;

    public LazyDownloadDirInitializer(OfflineDownloadManager offlineDownloadManager) {
        // Arity 0 matches the Function0 interface.
        super(0);
        this.downloadManager = offlineDownloadManager;
    }

    @Override
    public final Object invoke() {
        return new DownloadStateListener(this.downloadManager);
    }
}
