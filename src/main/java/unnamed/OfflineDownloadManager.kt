/*
 * Keeps offline video downloads for several app users on top of Media3's download manager, one
 * shared set of media per content id. Each download pairs Media3's record with a serialized
 * DownloadItem file named after its id in the downloads directory, whose tags list the users who
 * hold it. startDownload either adds the current user's tag to an existing item or prepares a new
 * request and hands it to LuigiDownloadService. Removal only drops a tag while other users remain,
 * so the media is deleted only for the last holder. The Wi-Fi-only setting and the connectivity
 * monitor decide through updateServiceState whether the service pauses or resumes.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.media3.common.StreamKey
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.MediaDrmCallback
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.cyneria.luigiPlayer.downloadManager.LuigiDownloadService
import com.cyneria.tod.mobil.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.Executors
import kotlin.Unit
import org.apache.commons.lang3.StringUtils

/**
 * One instance owns the notification channel, the click receiver and a Media3 listener, all
 * registered in init, so a second instance registers them again.
 */
class OfflineDownloadManager(val context: Context, val config: DownloadConfig?) {
    /**
     * Returns the signed-in user's id, used as the tag. While it or its result is null,
     * startDownload does nothing, and the filters look for the tag "".
     */
    var currentUserProvider: (() -> String?)? = null
    /**
     * The monitor is registered as soon as this manager is built. updateServiceState reads its
     * state.
     */
    val connectivityMonitor: ConnectivityMonitor3 = ConnectivityMonitor3.getInstance(context).apply { register() }
    /** The media cache's directory: videoFiles under the metadata directory. */
    @JvmField val videoFilesDirLazy = lazy(VideoFilesDirProvider(this))
    /** The database of the media cache and of the download index. */
    @JvmField val databaseProviderLazy = lazy { StandaloneDatabaseProvider(context) }
    /** The downloaded media; the player reads offline titles from it. */
    val cache: Cache by lazy { CacheFactoryLambda(this).invoke() as Cache }
    /**
     * Built on first use, which is the listener registration in init. It shares the database with
     * the cache and runs at most six downloads at once on a fixed pool.
     */
    private val exoManager: DownloadManager by lazy {
        DownloadManager(context, databaseProviderLazy.value, cache, DefaultHttpDataSource.Factory(), Executors.newFixedThreadPool(6))
    }
    /**
     * Completion callbacks of new downloads, keyed by download id. onPrepared adds one, and a
     * second start for the same id replaces it.
     */
    val completionCallbacks = LinkedHashMap<String, (DownloadItem2?) -> Unit>()
    /**
     * Completion callbacks of removals sent to the service, keyed by content id. A later removal
     * of the same id replaces the earlier one.
     */
    val removalCallbacks = LinkedHashMap<String, (Exception?) -> Unit>()
    /**
     * Told of progress, list changes and removals. Calls from renewLicence arrive on a background
     * thread.
     */
    val listeners = ArrayList<DownloadListener>()
    /**
     * Exposed so the lazy value is shared with the directory delegate below.
     */
    @JvmField val downloadsDirLazy = lazy { File(context.filesDir, "downloads") }
    private val directory: File by downloadsDirLazy

    /**
     * Kotlin runs initializers in declaration order, so this block runs before the notification,
     * preference and setting properties declared below it are set.
     */
    init {
        // Register broadcast receiver for notification clicks
        val notifyClickedReceiver = NotificationClickReceiver(this)
        // Notification channels exist only from API 26. The id
        // must match the one given to the notification builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW governs on API 26 and above, where the builder's priority has no
            // effect.
            val channel = NotificationChannel("download_channel", "Download Channel", NotificationManager.IMPORTANCE_LOW)
            // "notification" is the value of Context.NOTIFICATION_SERVICE.
            val nm = context.getSystemService("notification") as NotificationManager
            nm.createNotificationChannel(channel)
        }
        // Listens for broadcasts whose action is ACTION_CLICK.
        DimenUtils.registerReceiver(context, notifyClickedReceiver, IntentFilter("ACTION_CLICK"))
        // Listen for download changes
        getExoDownloadManager().addListener(DownloadStateListener(this))
    }

    // Named by class name: the downloads list screen is not in the build yet.
    val downloadsListIntent = Intent().setClassName(context,
        "com.cyneria.iq.mobil.provider.view.home.fragment.list.downloads.DownloadsListActivity")

    @SuppressLint("RemoteViewLayout")
    val notificationLayout = RemoteViews(context.packageName, R.layout.view_custom_notification)

    /**
     * Posts to the channel created in init.
     */
    val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(context, "download_channel").apply {
        setSmallIcon(R.drawable.luigi_icon_download)
        // Priority 1 is NotificationCompat.PRIORITY_HIGH. It applies only below API 26.
        setPriority(1)
        setDefaults(NotificationCompat.DEFAULT_ALL)
    }

    var notificationText = ""

    /**
     * The downloaded settings below are read once, when the manager is built.
     */
    var preferences: SharedPreferences = context.getSharedPreferences("download_settings", Context.MODE_PRIVATE)

    val downloadWithWiFiKey = "keyDownloadWithWiFi"

    /**
     * Defaults to true. Assigning it is not written back to preferences, unlike downloadQuality.
     */
    var isDownloadWithWiFi = preferences.getBoolean(downloadWithWiFiKey, true)

    val downloadQualityKey = "keyDownloadQuality"

    /**
     * valueOf throws IllegalArgumentException if the stored string is not an enum name. A missing
     * key gives AskMeEverytime.
     */
    var downloadQuality: DownloadQuality = DownloadQuality.valueOf(
        preferences.getString(downloadQualityKey, DownloadQuality.AskMeEverytime.name)
            ?: DownloadQuality.AskMeEverytime.name
    )
        set(value) {
            // apply() writes the change asynchronously, so the field is already updated before the
            // write finishes.
            field = value
            val editor = preferences.edit()
            editor.putString(downloadQualityKey, value.name)
            editor.apply()
        }

    val smartDeleteKey = "keySmartDelete"

    /**
     * Defaults to false and, like the Wi-Fi flag, is not written back when assigned.
     */
    var isSmartDelete = preferences.getBoolean(smartDeleteKey, false)

    /**
     * onCompletion gets the download, or null when the media item or preparation fails. With no
     * current user the method returns without calling it.
     */
    fun startDownload(videoData: DownloadItem, drmCallback: MediaDrmCallback?, quality: DownloadQuality?, onCompletion: (DownloadItem2?) -> Unit) {
        val currentUser = currentUserProvider?.invoke() ?: return

        // Only HighQuality downloads are marked encrypted. LowQuality, AskMeEverytime and null are
        // not.
        videoData.isEncrypted = quality == DownloadQuality.HighQuality

        // Any existing item means the media is shared, whichever user started it.
        val existingDownload = readDownloadItem(videoData.downloadId)
        if (existingDownload != null) {
            // An unencrypted copy is replaced by the encrypted one
            if (videoData.isEncrypted && !existingDownload.isEncrypted) {
                // Keeps the existing tags and stats across the removal. The recursive call then
                // finds no metadata file and takes the new-download path.
                videoData.tags = existingDownload.tags
                deleteDownloadFile(videoData.downloadId)
                // With tags from two users, removeDownload only drops the current user's tag and
                // rewrites the file. That file is then found again by the recursive call.
                removeDownload(existingDownload.downloadId) {
                    videoData.downloadStats = existingDownload.downloadStats
                    startDownload(videoData, drmCallback, quality, onCompletion)
                }
                return
            }

            // Tags form a list, so a user who starts the same download twice is tagged twice.
            existingDownload.tags.add(currentUser)
            saveDownloadItem(existingDownload)

            // getDownload returns null unless Media3 knows the id and the item carries the current
            // user's tag.
            val download = getDownload(videoData.downloadId)
            if (download != null) {
                onCompletion(download)
                for (listener in listeners)
                    listener.onProgress(this, download)
                // Stop reason 0 is Media3's "no stop reason", so resumeDownload lets a stopped
                // download run again.
                if (download.status == DownloadItem2.DownloadStatus.Stopped)
                    resumeDownload(download.id)
            }
            return
        }

        // New metadata starts with the current user as its only holder, unless videoData already
        // carried tags.
        videoData.tags.add(currentUser)

        val mediaItem = videoData.toMediaItem()
        if (mediaItem == null) {
            onCompletion(null)
            return
        }

        // A DRM session manager exists only with a callback. Clear samples may play before keys
        // arrive.
        val drmSessionManager = if (drmCallback == null) {
            null
        } else {
            DefaultDrmSessionManager.Builder()
                .setPlayClearSamplesWithoutKeys(true)
                .build(drmCallback)
        }

        val parametersBuilder = DefaultTrackSelector.Parameters.Builder(context)
        // Example: HighQuality asks for tracks of at least 1920x1080 and 2,000,000 bit/s, and
        // LowQuality for at most 1280x720 and 1,000,000 bit/s. AskMeEverytime and null keep the
        // default parameters.
        when (quality) {
            DownloadQuality.HighQuality -> {
                parametersBuilder.setMinVideoSize(1920, 1080)
                parametersBuilder.setMinVideoBitrate(2000000)
                parametersBuilder.setPreferredAudioLanguage(videoData.downloadState?.audioLanguage)
                parametersBuilder.setPreferredTextLanguage(videoData.downloadState?.subtitleLanguage)
            }
            DownloadQuality.LowQuality -> {
                parametersBuilder.setMaxVideoSize(1280, 720)
                parametersBuilder.setMaxVideoBitrate(1000000)
                parametersBuilder.setPreferredAudioLanguage(videoData.downloadState?.audioLanguage)
                parametersBuilder.setPreferredTextLanguage(videoData.downloadState?.subtitleLanguage)
            }
            else -> {}
        }

        val helper = MediaDownloadHelper(
            mediaItem,
            parametersBuilder.build(),
            DefaultRenderersFactory(context),
            DefaultHttpDataSource.Factory(),
            drmSessionManager,
            drmCallback
        )
        helper.listener = object : MediaDownloadHelper.Listener {
            override fun onPrepared(helper: MediaDownloadHelper) {
                // Stored only once preparation succeeds, so failed preparations leave no callback
                // behind.
                completionCallbacks[videoData.downloadId] = onCompletion
                videoData.keySetId = helper.keySetId
                // The request id is the download id, which later lookups and the metadata file
                // name use.
                val request = helper.downloadHelper.getDownloadRequest(videoData.downloadId, null)

                val streamKeys = ArrayList<StreamKey>()
                streamKeys.addAll(request.streamKeys)
                // Give every group up to the highest selected one a stream key
                val maxGroupIndex = streamKeys.maxOfOrNull { it.groupIndex } ?: -1
                for (groupIndex in 0..maxGroupIndex) {
                    if (streamKeys.none { it.groupIndex == groupIndex })
                        streamKeys.add(StreamKey(0, groupIndex, 0))
                }

                // Copies every field of the helper's request and changes only the stream keys.
                val paddedRequest = DownloadRequest.Builder(request.id, request.uri)
                    .setMimeType(request.mimeType)
                    .setStreamKeys(streamKeys)
                    .setKeySetId(request.keySetId)
                    .setCustomCacheKey(request.customCacheKey)
                    .setData(request.data)
                    .build()

                // Stop reason 0 lets the download run as soon as it is added. The true flag asks
                // for a foreground start.
                DownloadService.sendAddDownload(context, LuigiDownloadService::class.java, paddedRequest, 0, true)
                // The metadata is written after the request is sent, and carries the key set id
                // taken from the helper.
                saveDownloadItem(videoData)
            }

            override fun onPrepareError(helper: MediaDownloadHelper, exception: Exception) {
                onCompletion(null)
            }
        }
        // Preparation is asynchronous and ends in one of the listener methods above.
        helper.downloadHelper.prepare(DownloadHelperCallback(helper))
    }

    fun addListener(listener: DownloadListener) {
        listeners.add(listener)
    }

    /**
     * Removes only the metadata file. The media stays in the cache until Media3 removes the
     * download.
     */
    fun deleteDownloadFile(downloadId: String?) {
        if (StringUtils.isBlank(downloadId))
            return
        try {
            val file = File(getDownloadDirectory(), "$downloadId.obj")
            if (file.exists() && !file.isDirectory) {
                file.delete()
            }
        } catch (throwable: Throwable) {
            Log.e("OfflineDownloadManager", "download metadata", throwable)
        }
    }

    /**
     * Reads every metadata file Media3 has a record for, then keeps those tagged with the current
     * user.
     */
    fun getCurrentUserDownloads(): List<DownloadItem2> = getAllDownloads().filter {
        it.item?.tags?.contains(currentUserProvider?.invoke() ?: "") ?: false
    }

    /**
     * The stored items of the current user's downloads; a download without one is left out.
     */
    fun getDownloadedItems(): List<DownloadItem> = getCurrentUserDownloads().mapNotNull { it.item }

    /**
     * Walks the index cursor from the first row to its end and closes it. An empty cursor yields
     * an empty list. Items without a metadata file get a null item.
     */
    fun getAllDownloads(): MutableList<DownloadItem2> {
        val downloads = mutableListOf<DownloadItem2>()

        val exoDownloads = getExoDownloadManager().downloadIndex.getDownloads()
        exoDownloads.moveToPosition(0)
        while (exoDownloads.count != 0 && exoDownloads.position != exoDownloads.count) {
            val exo = exoDownloads.download
            val item = readDownloadItem(exo.request.id)
            downloads.add(DownloadItem2(exo, item))
            exoDownloads.moveToNext()
        }
        exoDownloads.close()
        return downloads
    }

    /**
     * Media3's current downloads are those not yet completed or failed, including stopped ones.
     * Each metadata file is read twice, once to filter and once to build.
     */
    fun getActiveDownloads(): MutableList<DownloadItem2> {
        val exoDownloads = getExoDownloadManager().currentDownloads.filter {
            val download = readDownloadItem(it.request.id)
            download?.tags?.contains(currentUserProvider?.invoke() ?: "") ?: false
        }
        return exoDownloads.map {
            val item = readDownloadItem(it.request.id)
            DownloadItem2(it, item)
        }.toMutableList()
    }

    /**
     * Every download in media3's stopped state, whoever it is tagged for.
     */
    fun getStoppedDownloads(): MutableList<DownloadItem2> =
        getAllDownloads().filter { it.state == Download.STATE_STOPPED }.toMutableList()

    fun performAction(contentId: String, action: DownloadAction) {
        when (action) {
            DownloadAction.STOP -> resumeDownload(contentId)
        }
    }

    fun getDownload(contentId: String): DownloadItem2? {
        // Returns null for ids unknown to the index as well as for downloads of other users.
        val exoDownload = getExoDownloadManager().downloadIndex.getDownload(contentId) ?: return null
        val tiDownload = readDownloadItem(contentId)
        val isMine = tiDownload?.tags?.contains(currentUserProvider?.invoke() ?: "") ?: false
        return if (isMine) DownloadItem2(exoDownload, tiDownload) else null
    }

    /**
     * Sums the bytes downloaded so far for the current user's downloads only.
     */
    fun getTotalSize(): Long = getCurrentUserDownloads().sumOf { it.holder.bytesDownloaded }

    /**
     * Returns null for a blank id, a missing file, a file holding another type, or any read error.
     * Errors are only logged.
     */
    fun readDownloadItem(downloadId: String?): DownloadItem? {
        if (StringUtils.isBlank(downloadId))
            return null
        try {
            val file = File(getDownloadDirectory(), "$downloadId.obj")
            if (file.exists() && !file.isDirectory) {
                val fis = FileInputStream(file)
                val item = fis.use { ObjectInputStream(it).use { ois -> ois.readObject() as? DownloadItem } }
                return item
            }
        } catch (throwable: Throwable) {
            Log.e("OfflineDownloadManager", "download metadata", throwable)
        }
        return null
    }

    /**
     * The foreground flag is set only from API 26, where the service must be started as a
     * foreground service.
     */
    fun pauseDownloadService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DownloadService.sendPauseDownloads(this.context, LuigiDownloadService::class.java, true)
        } else {
            DownloadService.sendPauseDownloads(this.context, LuigiDownloadService::class.java, false)
        }
    }

    /**
     * Cases: Wi-Fi-only off resumes the service. Wi-Fi-only on and on mobile data pauses it.
     * Wi-Fi-only on with any other network state changes nothing.
     */
    fun updateServiceState() {
        if (!isDownloadWithWiFi || connectivityMonitor.state != ConnectivityMonitor3.NetworkState.OnMobileData) {
            if (!isDownloadWithWiFi)
                resumeDownloadService()
        } else {
            pauseDownloadService()
        }
    }

    /**
     * Example: tags [a, b] with user a drops a and keeps the media. Tags [a], or no metadata at
     * all, send a removal to the service.
     */
    fun removeDownload(contentId: String, completion: (Exception?) -> Unit) {
        val item = readDownloadItem(contentId)
        if (item != null && item.tags.size > 1) {
            val download = getDownload(contentId)
            // remove drops only the first matching tag.
            item.tags.remove(currentUserProvider?.invoke())
            saveDownloadItem(item)
            if (download != null) {
                // completion and listeners are reached only when the current user held the
                // download before the tag was removed.
                completion(null)
                for (listener in listeners) listener.onRemoved(download)
            }
        } else {
            DownloadService.sendRemoveDownload(this.context, LuigiDownloadService::class.java, contentId, false)

            // The callback is stored after the removal is sent and is not called here.
            removalCallbacks[contentId] = completion
        }
    }

    fun resumeDownloadService() {
        // Nothing is resumed unless the current user has a queued, running or stopped download.
        if (getActiveDownloads().isEmpty())
            return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DownloadService.sendResumeDownloads(this.context, LuigiDownloadService::class.java, true)
        } else {
            DownloadService.sendResumeDownloads(this.context, LuigiDownloadService::class.java, false)
        }
    }

    /**
     * Overwrites by deleting and recreating the file. Listeners are told of a list change even
     * when the write failed and was only logged.
     */
    fun saveDownloadItem(item: DownloadItem) {
        if (StringUtils.isBlank(item.downloadId))
            return
        try {
            // The directory is not created here, so writes depend on it already existing.
            val file = File(getDownloadDirectory(), "${item.downloadId}.obj")
            if (file.exists())
                file.delete()
            file.createNewFile()
            val fos = FileOutputStream(file)
            fos.use { ObjectOutputStream(it).use { oos -> oos.writeObject(item) } }
        } catch (e: Throwable) {
            Log.e("OfflineDownloadManager", "download metadata", e)
        }
        for (listener in listeners)
            listener.onListChanged()
    }

    /**
     * The pause/resume button of a download row: a stopped download runs again, any other is
     * stopped with reason 2, the one the stop dialog sets.
     */
    fun handleDownload(contentId: String) {
        val download = getDownload(contentId) ?: return
        if (download.status == DownloadItem2.DownloadStatus.Stopped)
            resumeDownload(contentId)
        else
            setStopReason(contentId, 2)
        // Runs after the stop reason is sent, so the Wi-Fi rule is applied again after each
        // toggle.
        updateServiceState()
    }

    /**
     * Renews the offline licence of a stored download at its licence server, with the same
     * headers the player sends, and keeps the new key set id. Runs off the main thread;
     * completion gets null on success, else the failure. Listeners hear of the change.
     */
    fun renewLicence(contentId: String, completion: (Exception?) -> Unit) {
        // Fails at once, on the calling thread, when there is no metadata or no stored key set id.
        val item = readDownloadItem(contentId)
        val keySetId = item?.keySetId
        if (item == null || keySetId == null) {
            completion(IllegalStateException("no offline licence for $contentId"))
            return
        }
        // Every call creates its own single-thread executor. completion and the listeners run on
        // that thread.
        Executors.newSingleThreadExecutor().execute {
            // Missing token or ticket values are sent as empty headers.
            val headers = mapOf(
                "Authorization" to (item.authToken ?: ""),
                "X-ErDRM-Message" to (item.ticket ?: ""),
                "X-CB-Ticket" to (item.ticket ?: "")
            )
            val helper = OfflineLicenseHelper.newWidevineInstance(item.licenseUrl, false,
                DefaultHttpDataSource.Factory().setDefaultRequestProperties(headers),
                DrmSessionEventListener.EventDispatcher())
            try {
                // The new key set id replaces the stored one only when renewal returns. On an
                // exception the file is left unchanged.
                item.keySetId = helper.renewLicense(keySetId)
                saveDownloadItem(item)
                completion(null)
                for (listener in listeners)
                    listener.onListChanged()
            } catch (exception: Exception) {
                completion(exception)
            } finally {
                // Releases the helper whether renewal succeeded or failed.
                helper.release()
            }
        }
    }

    /**
     * Clearing the stop reason may be followed by pausing the whole service when Wi-Fi-only is on
     * and the device is on mobile data.
     */
    fun resumeDownload(contentId: String) {
        setStopReason(contentId, 0)
        updateServiceState()
    }

    /**
     * Sent without a foreground start. Reason 0 clears the stop, and any other value stops the
     * download.
     */
    fun setStopReason(contentId: String, reason: Int) {
        DownloadService.sendSetStopReason(this.context, LuigiDownloadService::class.java, contentId, reason, false)
    }

    /**
     * Rewrites only metadata that already exists, so it never creates an item for an unknown
     * download.
     */
    fun refreshDownloadItem(videoData: DownloadItem) {
        if (StringUtils.isBlank(videoData.downloadId))
            return
        val file = File(getDownloadDirectory(), "${videoData.downloadId}.obj")
        if (file.exists())
            saveDownloadItem(videoData)
    }

    /**
     * The first call builds the Media3 manager along with the database and cache it needs.
     */
    fun getExoDownloadManager(): DownloadManager = exoManager
    fun getDownloadDirectory(): File = directory

    companion object {
        /**
         * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmStatic
        lateinit var sharedInstance: OfflineDownloadManager

        /**
         * Returns the same instance and throws the same way when it is unset.
         */
        @JvmStatic
        fun requireSharedInstance(): OfflineDownloadManager = sharedInstance
    }

    /**
     * From the code shown, onProgress comes from startDownload, onListChanged from saves and
     * licence renewals, and onRemoved from tag-only removals.
     */
    interface DownloadListener {
        fun onInitialized(manager: OfflineDownloadManager?)
        fun onProgress(manager: OfflineDownloadManager?, download: DownloadItem2?)
        fun onListChanged()
        fun onPaused(manager: OfflineDownloadManager?)
        fun onResumed(manager: OfflineDownloadManager?)
        fun onRemoved(download: DownloadItem2?)
        /**
         * The requirement and the int arrive together from the caller.
         */
        fun onRequirementsChanged(manager: OfflineDownloadManager?, requirement: Requirements?, i: Int)
        fun onStopped(manager: OfflineDownloadManager?)
    }

    /**
     * Stored in preferences by name, so renaming a constant makes earlier saved values fail to
     * parse.
     */
    enum class DownloadQuality {
        LowQuality,
        HighQuality,
        /**
         * Sets no track constraints and no encryption in startDownload.
         */
        AskMeEverytime
    }
}
