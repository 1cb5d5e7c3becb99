package unnamed

import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.MediaDrmCallback
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.media3.exoplayer.offline.DownloadHelper
import kotlin.coroutines.Continuation

/**
 * Prepares one download: the media3 helper finds the tracks, and DRM content gets its offline
 * licence before [Listener.onPrepared] is called. The licence's key set id is kept in [keySetId].
 */
class MediaDownloadHelper(
    mediaItem: MediaItem,
    parameters: TrackSelectionParameters,
    renderersFactory: RenderersFactory,
    dataSourceFactory: DataSource.Factory,
    private val drmSessionManager: DefaultDrmSessionManager?,
    private val drmCallback: MediaDrmCallback?
) {
    interface Listener {
        fun onPrepared(helper: MediaDownloadHelper)
        fun onPrepareError(helper: MediaDownloadHelper, exception: Exception)
    }

    @JvmField
    val downloadHelper: DownloadHelper =
        DownloadHelper.forMediaItem(mediaItem, parameters, renderersFactory, dataSourceFactory, drmSessionManager)

    @JvmField
    var listener: Listener? = null

    var keySetId: ByteArray? = null

    /**
     * Called for content whose tracks carry no DRM data: there is no licence to fetch, so
     * preparation ends here.
     */
    fun reportError() {
        listener?.onPrepared(this)
    }

    /**
     * Fetches the offline licence for the DRM format found while preparing. Runs off the main
     * thread, since the licence request blocks.
     */
    fun handlePreparedItem(format: Format) {
        if (drmSessionManager == null || drmCallback == null) {
            fail(this, Exception("Download helper needs a valid DrmSessionManager"))
            return
        }
        val licenseHelper = OfflineLicenseHelper(drmSessionManager, DrmSessionEventListener.EventDispatcher())
        try {
            keySetId = licenseHelper.downloadLicense(format)
            listener?.onPrepared(this)
        } catch (exception: Exception) {
            fail(this, exception)
        } finally {
            licenseHelper.release()
        }
    }

    companion object {
        @JvmStatic
        fun notifyError(helper: MediaDownloadHelper, exception: Exception) {
            helper.listener?.onPrepareError(helper, exception)
        }

        /**
         * The licence fetch as a resumed continuation calls it: it runs at once for a given
         * format and never suspends.
         */
        @JvmStatic
        fun fetchLicense(helper: MediaDownloadHelper, format: Format?, continuation: Continuation<*>): Any {
            format?.let { helper.handlePreparedItem(it) }
            return Unit
        }

        @JvmStatic
        fun fail(helper: MediaDownloadHelper, exception: Exception) {
            helper.downloadHelper.release()
            notifyError(helper, exception)
        }
    }
}
