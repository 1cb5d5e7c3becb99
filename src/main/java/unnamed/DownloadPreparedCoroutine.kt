package unnamed

import androidx.media3.common.Format
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that [DownloadHelperCallback] starts once the download helper is prepared with DRM content.
 */
internal fun onExoHelperPreparedBlock(
    helper: MediaDownloadHelper,
    item: Format
): suspend CoroutineScope.() -> Unit = {
    helper.handlePreparedItem(item)
}
