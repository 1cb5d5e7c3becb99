package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.cyneria.luigiPlayer.player.PlayerView

/**
 * Touches on the player: a tap shows or hides the controls, a double tap on the left or right half
 * seeks back or forward by the player's increments, and a pinch out or in enters or leaves
 * fullscreen.
 */
class PlayerGestureListener(private val playerView: PlayerView) : GestureDetector.SimpleOnGestureListener(),
    ScaleGestureDetector.OnScaleGestureListener {

    private var scaleFactor = 1f

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        playerView.toggleControls()
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        if (e.x < playerView.width / 2f)
            playerView.seekTo((playerView.getCurrentTime() - playerView.seekBackIncrement).coerceAtLeast(playerView.getMinTime()))
        else
            playerView.seekTo((playerView.getCurrentTime() + playerView.seekForwardIncrement).coerceAtMost(playerView.getMaxTime()))
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        scaleFactor = 1f
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        scaleFactor *= detector.scaleFactor
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        if (scaleFactor > 1.1f)
            playerView.fullscreen = true
        else if (scaleFactor < 0.9f)
            playerView.fullscreen = false
    }
}
