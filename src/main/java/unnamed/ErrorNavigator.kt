package unnamed

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.cyneria.luigiPlayer.player.PlayerView
import io.reactivex.disposables.CompositeDisposable
import kotlin.Unit

/**
 * Base of the player-screen controllers, the player's adapter. The player listens to it, asks it
 * for the video data before preparing, runs its periodic jobs and shows its overlay views; the
 * controls menu takes its option items and option views. Without a subclass the player plays the
 * item as it is, e.g. a downloaded title from the download cache.
 */
open class ErrorNavigator(private val playerView: PlayerView) : PlayerView.PlayerViewListener {

    /**
     * Requests in flight, disposed with the controller.
     */
    @JvmField
    val subscriptions = CompositeDisposable()

    /**
     * Option views by option id, built once by getOrCreateView.
     */
    @JvmField
    val viewCache = HashMap<Int, View>()

    private var richPlayerActive = false

    fun getPlayerView(): PlayerView = playerView

    fun getContext(): Context = playerView.context

    fun getHostActivity(): AppCompatActivity? = getContext() as? AppCompatActivity

    /**
     * Only the player's current adapter acts on results that arrive late.
     */
    fun isActive(): Boolean = playerView.adapter === this

    /**
     * Periodic jobs the player runs while this controller is attached.
     */
    open val jobs: List<ViewFactoryConfig>?
        get() = null

    /**
     * Views shown over the video, above the controls.
     */
    open fun getOverlayViews(): List<View> = emptyList()

    /**
     * Items of the controls menu; subclasses put theirs before these.
     */
    open fun getOptionItems(): List<ControlItem> = emptyList()

    /**
     * The view an option item opens. The base has none of its own, so it gives an empty view.
     */
    open fun getOrCreateView(controlMode: Int): View =
        viewCache.getOrPut(controlMode) { View(getContext()) }

    /**
     * Called by PlayerView.prepare(): fetches what the item needs and then prepares the media. The
     * base plays the item as it is.
     */
    open fun requestVideoData() {
        playerView.prepareMedia()
    }

    /**
     * Called right before the media item goes to the player.
     */
    open fun onPrepareMedia() {
        attachPlayerListeners()
    }

    open fun attachPlayerListeners() {
    }

    open fun useCronet(): Boolean = true

    open fun getTrackLabel(track: TrackInfo): String? = null

    open fun isCustomSettingsEnabled(): Boolean = false

    open fun onVideoLoaded() {
    }

    open fun setRichPlayerActive(active: Boolean) {
        richPlayerActive = active
    }

    fun isRichPlayerActive(): Boolean = richPlayerActive

    open fun setControlsHidden(hidden: Boolean) {
    }

    /**
     * Shows the error over the player screen; onDismiss runs when the user closes it.
     */
    open fun showErrorDialog(error: PlaybackErrorDialog, onDismiss: (() -> Unit)? = null) {
        error.showDialog(getContext()) {
            onDismiss?.invoke()
            Unit
        }
    }

    /**
     * Leaves the player screen; the host activity's onDestroyCallback runs as it closes.
     */
    fun close() {
        getHostActivity()?.finish()
    }

    /**
     * Called when the player drops this controller for another one.
     */
    open fun release() {
        subscriptions.clear()
    }

    override fun onReady(value: PlayerView) {
    }

    override fun onTimeUpdate(value: PlayerView) {
    }

    override fun onReleased(value: PlayerView) {
    }

    override fun onPlayWhenReadyChanged(value: PlayerView, playWhenReady: Boolean, reason: Int) {
    }

    override fun onVideoDataChanging(value: PlayerView, oldValue: DownloadItem?, newValue: DownloadItem?) {
    }

    override fun onStateChanged(value: PlayerView, newValue: PlayerView.PlayerState) {
    }

    override fun onVideoDataChanged(value: PlayerView, oldValue: DownloadItem?, newValue: DownloadItem?) {
    }
}
