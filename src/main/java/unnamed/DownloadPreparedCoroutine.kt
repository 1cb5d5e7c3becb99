package unnamed

import androidx.media3.common.a
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that [LuigiDownloadHelper] starts once its download helper is prepared.
 */
internal fun onExoHelperPreparedBlock(
    helper: LuigiDownloadHelper,
    item: a
): suspend CoroutineScope.() -> Unit = {
    helper.handlePreparedItem(item)
}
