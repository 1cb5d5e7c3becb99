package unnamed

import android.util.Log
import com.cyneria.luigiPlayer.player.PlayerView

/**
 * Logs each state the player goes through, with the item it plays.
 */
object PlaybackStateLogger {
    private const val TAG = "PlayerView"

    @JvmStatic
    fun onStateChanged(view: PlayerView, state: PlayerView.PlayerState) {
        Log.d(TAG, "$state: ${view.videoData?.title}")
    }
}
