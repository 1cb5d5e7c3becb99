package unnamed

import androidx.media3.exoplayer.offline.DownloadService

/**
 * What the download service is built with: its foreground notification id, how often that
 * notification is updated, and the channel it is posted on. No channel id leaves the channel to
 * OfflineDownloadManager, which creates "download_channel" itself (media3's service would create
 * one of its own name resource).
 */
class DownloadConfig @JvmOverloads constructor(
    val notificationId: Int = 1,
    val notificationUpdateInterval: Long = DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    val channelId: String? = null,
    val channelNameResourceId: Int = 0,
    val channelDescriptionResourceId: Int = 0
)
