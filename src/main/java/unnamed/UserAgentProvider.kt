package unnamed

import android.content.Context
import androidx.media3.common.util.Util

/**
 * The user agent of the player's HTTP requests, named after the player ("Android TOD").
 */
object UserAgentProvider {

    @JvmStatic
    fun create(context: Context): String = Util.getUserAgent(context, "Android TOD")
}
