/*
 * Forwards Media3 DownloadManager events to an OfflineDownloadManager. Each event is passed to
 * every entry in owner.listeners. Download changes and removals can also fire one-shot callbacks
 * kept by request id in owner.completionCallbacks or owner.removalCallbacks. A callback is removed
 * from its map after it runs, so later events for the same id skip it.
 */
package unnamed

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.Requirements
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

class DownloadStateListener(
    private val owner: OfflineDownloadManager
): DownloadManager.Listener {
    override fun onInitialized(downloadManager: DownloadManager) {
        owner.listeners.forEach { it.onStopped(owner) }
    }

    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        finalException: Exception?
    ) {
        val id = download.request.id

        // A queued download with a pending completion callback fires that callback. A failed
        // download with a pending removal callback instead gets the final exception.
        if (download.state == Download.STATE_QUEUED &&
            owner.completionCallbacks.containsKey(id))
        {
            val callback = owner.completionCallbacks[id]

            // This blocks the calling thread for one second before the callback receives the
            // download reread from owner by id.
            runBlocking { delay(1000) }

            callback?.invoke(
                owner.getDownload(id)
            )

            owner.completionCallbacks.remove(id)
        }
        else if (download.state == Download.STATE_FAILED &&
            owner.removalCallbacks.containsKey(id))
        {
            val callback = owner.removalCallbacks[id]

            callback?.invoke(finalException)

            owner.removalCallbacks.remove(id)
        }

        // This runs on every change, whether or not a callback fired. Each listener gets the
        // download paired with the item that owner reads for its request id.
        owner.listeners.forEach {
            it.onProgress(
                owner,
                DownloadItem2(
                    download,
                    owner.readDownloadItem(download.request.id)
                )
            )
        }
    }

    override fun onDownloadsPausedChanged(downloadManager: DownloadManager, downloadsPaused: Boolean) {
        owner.listeners.forEach { it.onInitialized(owner) }
    }

    override fun onIdle(downloadManager: DownloadManager) {
        owner.listeners.forEach { it.onPaused(owner) }
    }

    override fun onRequirementsStateChanged(
        downloadManager: DownloadManager,
        requirements: Requirements,
        notMetRequirements: Int,
    ) {
        owner.listeners.forEach {
            it.onRequirementsChanged(
                owner,
                requirements,
                notMetRequirements
            )
        }
    }

    override fun onWaitingForRequirementsChanged(
        downloadManager: DownloadManager,
        waitingForRequirements: Boolean
    ) {
        owner.listeners.forEach { it.onResumed(owner) }
    }

    override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
        val id = download.request.id

        if (owner.removalCallbacks.containsKey(id)) {
            // The file is deleted before the callback runs. The callback gets null here, unlike
            // the failure path, which passes an exception.
            owner.deleteDownloadFile(id)

            owner.removalCallbacks[id]?.invoke(null)
            owner.removalCallbacks.remove(id)
        }

        // Removal is reported to listeners even when no removal callback was registered.
        owner.listeners.forEach {
            it.onRemoved(
                DownloadItem2(
                    download,
                    owner.readDownloadItem(download.request.id)
                )
            )
        }
    }
}
