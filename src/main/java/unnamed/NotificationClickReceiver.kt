package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Opens the downloads list when the download notification is clicked.
 */
class NotificationClickReceiver(private val owner: OfflineDownloadManager) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        context.startActivity(Intent(owner.downloadsListIntent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
