/*
 * Plays a DownloadItem with ExoPlayer inside this ConstraintLayout and shows its state through the
 * inflated views. Setting videoData starts a session: a completed offline download may stand in
 * for the item, listeners hear onVideoDataChanging then onVideoDataChanged, and startPlayback
 * builds or resets the player. prepare() moves Idle to Preparing and asks the adapter for data,
 * after which prepareMedia loads and starts the item. Media is read through lazily built
 * factories: HTTP (Cronet or default), then the shared download cache, then DRM-capable media
 * sources. The flags preparing, hasRenderedFirstFrame, seeking, error and hasEnded feed
 * updateState, whose state setter toggles views and notifies listeners.
 */
package com.cyneria.luigiPlayer.player

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cronet.CronetDataSource
import androidx.media3.datasource.cronet.CronetUtil
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.ui.SubtitleView
import androidx.viewbinding.ViewBindings
import com.cyneria.luigiPlayer.player.controls.PlayerControlsView
import com.cyneria.tod.mobil.R
import org.chromium.net.CronetEngine
import unnamed.DownloadItem
import unnamed.DownloadItem2
import unnamed.PlaybackErrorDialog
import unnamed.ErrorNavigator
import unnamed.ControlsVisibility
import unnamed.OfflineDownloadManager
import unnamed.PlayerGestureListener
import unnamed.PlayerLayoutHolder
import unnamed.TrackManager
import unnamed.UserAgentProvider
import unnamed.ViewFactoryConfig
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.Executors

/**
 * Initializers and init blocks run top to bottom: views are found first, the gesture detectors
 * later, and the last init block hands this view to the controls. Anything an initializer uses
 * must be declared above it; the lazy factories are built on first use instead.
 */
class PlayerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    val viewBinding: PlayerLayoutHolder

    init {
        // Inflates with this view as parent; every lookup below throws when its id is absent, so a
        // layout lacking any of them fails at construction.
        LayoutInflater.from(context).inflate(R.layout.luigi_player_view, this)

        val aspectRatioView = findRequiredView<FrameLayout>(R.id.aspectRatioView)
        val bufferingView = findRequiredView<ProgressBar>(R.id.bufferingView)
        val extraViews = findRequiredView<ConstraintLayout>(R.id.extraViews)
        val hintSeekBack = findRequiredView<FrameLayout>(R.id.hintSeekBack)
        val hintSeekBackImage = findRequiredView<ImageView>(R.id.hintSeekBackImage)
        val hintSeekBackText = findRequiredView<TextView>(R.id.hintSeekBackText)
        val hintSeekForward = findRequiredView<FrameLayout>(R.id.hintSeekForward)
        val hintSeekForwardImage = findRequiredView<ImageView>(R.id.hintSeekForwardImage)
        val hintSeekForwardText = findRequiredView<TextView>(R.id.hintSeekForwardText)
        val hintView = findRequiredView<ConstraintLayout>(R.id.hintView)
        val playerControlsView = findRequiredView<PlayerControlsView>(R.id.playerControlsView)
        val shutterView = findRequiredView<View>(R.id.shutterView)
        val subtitleView = findRequiredView<SubtitleView>(R.id.subtitleView)
        val verticalCenterGuide = findRequiredView<Guideline>(R.id.verticalCenterGuide)
        val videoSurfaceView = findRequiredView<SurfaceView>(R.id.videoSurfaceView)

        // The other members reach these views only through the holder's properties, casting where
        // a specific view type is needed.
        viewBinding = PlayerLayoutHolder(
            this,
            aspectRatioView,
            bufferingView,
            extraViews,
            hintSeekBack,
            hintSeekBackText,
            hintSeekForward,
            hintSeekForwardText,
            playerControlsView,
            shutterView,
            subtitleView,
            videoSurfaceView
        )
    }

    // Looks up a view of the inflated layout, failing when the layout lacks it
    private fun <T : View> findRequiredView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * updateState picks one of these from the player's state and this view's flags. getExoState
     * maps STATE_ENDED to Idle, so Ended comes only from the hasEnded flag. Preparing, Loading and
     * Seeking exist only in this view, not in ExoPlayer.
     */
    enum class PlayerState {
        // When ExoPlayer is null, or STATE_IDLE
        Idle,

        // After prepare(), while the player is still idle
        Preparing,

        // While fetching the first frame of a media item
        Loading,

        // ExoPlayer.STATE_BUFFERING
        Buffering,

        // ExoPlayer.STATE_READY && play when ready == true
        Playing,

        // ExoPlayer.STATE_READY && play when ready == false
        Paused,

        // While seeking in Buffering state
        // ExoPlayer.seekTo()
        Seeking,

        // ExoPlayer.STATE_ENDED
        Ended,

        // ExoPlayer.onPlayerError()
        Error,
    }

    interface PlayerViewListener {
        fun onReady(value: PlayerView)

        fun onTimeUpdate(value: PlayerView)

        fun onReleased(value: PlayerView)

        fun onPlayWhenReadyChanged(value: PlayerView, playWhenReady: Boolean, reason: Int)
        /**
         * Sent before the videoData field changes, with the item that will be stored, which can be
         * a completed download rather than the item that was set.
         */
        fun onVideoDataChanging(value: PlayerView, oldValue: DownloadItem?, newValue: DownloadItem?)
        fun onStateChanged(value: PlayerView, newValue: PlayerState)
        /**
         * Sent after the field changes, with the same old and new values as onVideoDataChanging.
         */
        fun onVideoDataChanged(value: PlayerView, oldValue: DownloadItem?, newValue: DownloadItem?)
    }

    /**
     * Decided once, on first use: Cronet serves only when the shared engine exists and the adapter
     * asks for it at that moment. A later change in adapter.useCronet() does not switch the stack.
     * Each view that picks Cronet gets its own single-thread executor.
     */
    private val httpDataSourceFactory: HttpDataSource.Factory by lazy {
        @Suppress("LiftReturnOrAssignment")
        if (cronetEngine != null && adapter.useCronet()) {
            val factory = CronetDataSource.Factory(cronetEngine!!, Executors.newSingleThreadExecutor())
            factory.setUserAgent(userAgent)
            factory

        } else {
            val factory = DefaultHttpDataSource.Factory()
            factory.setUserAgent(userAgent)
            factory
        }
    }

    /**
     * Reads from the shared offline download cache and falls back to the network through
     * DefaultDataSource, which also handles local URIs. With a null write sink nothing streamed is
     * written into the cache. FLAG_IGNORE_CACHE_ON_ERROR sends reads to the upstream when the
     * cache fails.
     */
    private val cacheDataSourceFactory: CacheDataSource.Factory by lazy {
        CacheDataSource.Factory().also {
            it.setCache(OfflineDownloadManager.sharedInstance.cache)
            it.setUpstreamDataSourceFactory(DefaultDataSource.Factory(context, httpDataSourceFactory))
            it.setCacheWriteDataSinkFactory(null)
            it.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        }
    }

    /**
     * The data source factory given to the constructor is replaced right away by the caching one,
     * so every media read goes through the cache. DRM license requests use the plain HTTP factory
     * and skip the cache.
     */
    private val mediaSourceFactory: DefaultMediaSourceFactory by lazy {
        DefaultMediaSourceFactory(
            DefaultDataSource.Factory(context),
            DefaultExtractorsFactory()
        ).also {
            it.setDataSourceFactory(cacheDataSourceFactory)
            it.setDrmSessionManagerProvider(DefaultDrmSessionManagerProvider().also {
                it.setDrmHttpDataSourceFactory(httpDataSourceFactory)
            })
        }
    }

    /**
     * title and titleSub read and write through the controls view. The videoData setter fills them
     * from the item, or with empty text when there is no item.
     */
    var titleSub: String
        get() = (viewBinding.overlayFrame as PlayerControlsView).titleSub
        set(value) {
            (viewBinding.overlayFrame as PlayerControlsView).titleSub = value
        }

    var title: String
        get() = (viewBinding.overlayFrame as PlayerControlsView).title
        set(value) {
            (viewBinding.overlayFrame as PlayerControlsView).title = value
        }

    val playerControlsView: PlayerControlsView
        get() = viewBinding.overlayFrame as PlayerControlsView

    /**
     * The property initializer does not run this setter, so the first ErrorNavigator is neither
     * added as a listener nor has its jobs registered. Only a later assignment does that.
     */
    var adapter: ErrorNavigator =
        ErrorNavigator(this)
        set(value) {
            if (field == value)
                return

            // The old adapter stops hearing events first. Every job that shares a priority with
            // one of its jobs is dropped, and it is released before the new adapter is wired in.
            removeListener(field)
            field.jobs?.also {
                for (job in it) {
                    val priority = job.priority
                    jobs.removeAll { other -> other.priority == priority }
                }
            }
            field.release()
            field = value
            addListener(value)
            // addJob replaces any job of the same priority, so the new adapter's jobs win over
            // jobs already present.
            field.jobs?.forEach {
                addJob(it)
            }
        }

    /**
     * Passed with handleAudioFocus true in the exoPlayer setter, so ExoPlayer requests and
     * abandons audio focus for movie playback itself.
     */
    private val audioFocus by lazy {
        AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .setUsage(C.USAGE_MEDIA)
            .build()
    }

    /**
     * Built at most once per process by the companion. It is null when no engine could be built,
     * which makes httpDataSourceFactory use DefaultHttpDataSource.
     */
    private val cronetEngine: CronetEngine? = sharedCronetEngine(context)

    /**
     * Assigning the same instance does nothing. The outgoing player is detached from the surface
     * and from the listener before it is released, so none of its callbacks reach this view. Its
     * subtitles are also cleared from the screen.
     */
    var exoPlayer: ExoPlayer? = null
        set(value) {

            if (field == value)
                return

            field?.also {

                it.clearVideoSurfaceView(viewBinding.dynamicSurface as SurfaceView)
                it.removeListener(listener)
                it.release()

                val subtitleView = viewBinding.subtitleView as SubtitleView
                subtitleView.setCues(null)
            }

            field = value

            value?.also {

                it.setVideoSurfaceView(viewBinding.dynamicSurface as SurfaceView)
                it.addListener(listener)

                // Seeds the subtitle view with the new player's current cues, since onCues only
                // reports later changes.
                if (it.isCommandAvailable(Player.COMMAND_GET_CURRENT_MEDIA_ITEM))
                    (viewBinding.subtitleView as SubtitleView).setCues(it.currentCues.cues)

                it.setAudioAttributes(audioFocus, true)
            }

            // Every swap, including to null, puts the flags and state back to Idle and pushes the
            // current track selection to the new player.
            resetState()
            refreshTracks()
            trackManager.refreshTracks()
        }

    /**
     * For callers that need a player. A missing player is recorded as an unknown error, which
     * moves the state to Error, and null is returned.
     */
    val requireExoPlayer: ExoPlayer?
        get() {
            val player = exoPlayer
            if (player == null)
                updateError(PlaybackErrorDialog.unknownError())
            return player
        }

    /**
     * The setter runs even when the value is unchanged, which lets onLayout reapply it after a
     * size change.
     */
    var fullscreen: Boolean = false
        set(value) {

            field = value
            // Without a player, or with a zero dimension, the video counts as square.
            // pixelWidthHeightRatio corrects for non-square pixels: 1440x1080 at 1.333 gives about
            // 1.78.
            val videoSize = exoPlayer?.videoSize ?: VideoSize(1, 1)
            val videoRatio = if (videoSize.height == 0 || videoSize.width == 0) 1f else videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height
            // This is the ratio of this view, not of the display. A zero height gives Infinity,
            // and then only fullscreen fills the width.
            val screenRatio = width.toFloat() / height

            // Checking for aspect ratio to decide whether the video fills the width
            val adjustWidth = videoRatio > screenRatio && !value || videoRatio < screenRatio && value || videoRatio == screenRatio

            // Example: a 1.78 video in a 1.33 view gives adjustWidth true outside fullscreen, so
            // the frame spans the width and its height follows the ratio. In fullscreen the result
            // is false, so the frame spans the height and its width overflows. The early return
            // compares against the current width of artworkFrameReal.
            if (adjustWidth == (viewBinding.artworkFrameReal.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT)) {
                return
            }

            ConstraintSet().also {

                it.clone(this)
                it.getConstraint(R.id.aspectRatioView).layout.mWidth = if (adjustWidth) ViewGroup.LayoutParams.MATCH_PARENT else ConstraintSet.MATCH_CONSTRAINT
                it.getConstraint(R.id.aspectRatioView).layout.mHeight = if (adjustWidth) ConstraintSet.MATCH_CONSTRAINT else ViewGroup.LayoutParams.MATCH_PARENT
                // Running transitions are ended first, then the size change of aspectRatioView is
                // animated as the ConstraintSet is applied.
                TransitionManager.endTransitions(this@PlayerView)
                TransitionManager.beginDelayedTransition(this@PlayerView)
                it.applyTo(this@PlayerView)
            }
        }

    /**
     * Each of these flags is written through its update helper, which calls updateState only on a
     * real change. updateState and resetState also write them directly.
     */
    private var preparing: Boolean = false

    private var hasRenderedFirstFrame: Boolean = false

    private var seeking: Boolean = false

    /**
     * A non-null value forces state Error until resetState clears it. It is set from player
     * errors, a missing player or missing media.
     */
    var error: PlaybackErrorDialog? = null
        private set

    private var hasEnded: Boolean = false

    private fun updatePreparing(value: Boolean) {
        if (preparing == value)
            return
        preparing = value
        updateState()
    }

    private fun updateHasRenderedFirstFrame(value: Boolean) {
        if (hasRenderedFirstFrame == value)
            return
        hasRenderedFirstFrame = value
        updateState()
    }

    private fun updateSeeking(value: Boolean) {
        if (seeking == value)
            return
        seeking = value
        updateState()
    }

    private fun updateError(value: PlaybackErrorDialog?) {
        if (error == value)
            return
        error = value
        updateState()
    }

    private fun updateHasEnded(value: Boolean) {
        if (hasEnded == value)
            return
        hasEnded = value
        updateState()
    }

    /**
     * Read only by getLoadControl when a player is built, so a change takes effect after
     * rebuildPlayer or the next build.
     */
    var minBufferDurationMs: Int? = null

    var maxBufferDurationMs: Int? = null

    private var pendingTime: Long? = null

    private var elapsed: Long = 0
        set(value) {
            field = value
        }

    /**
     * Only six callbacks act here: the cue list, isPlaying, playback state, errors, the first
     * rendered frame and video size. Each one feeds the state machine or the views.
     */
    private val listener = object : Player.Listener {
        // Subtitles reach the view through this list overload only; the CueGroup overload is left
        // empty.
        override fun onCues(cues: MutableList<Cue>) {
            val subtitleView = viewBinding.subtitleView as SubtitleView
            subtitleView.setCues(cues)
        }

        override fun onCues(cueGroup: CueGroup) {
        }

        override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
        }

        override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        }

        override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        }

        override fun onEvents(player: Player, events: Player.Events) {
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
        }

        // Switching between playing and paused within STATE_READY leaves the playback state
        // unchanged. This event is therefore what moves the view between Playing and Paused.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            println("ExoPlayer.Listener onIsPlayingChanged ${isPlaying}")
            updateState()
        }

        override fun onLoadingChanged(isLoading: Boolean) {
        }

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        }

        override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        }

        override fun onMetadata(metadata: Metadata) {
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // hasEnded is sticky: once STATE_ENDED is seen, or stopPlayback(true) sets it, it
            // stays true until resetState. Idle together with hasEnded then reads as Ended.
            updateHasEnded(playbackState == Player.STATE_ENDED || this@PlayerView.hasEnded)
            println("ExoPlayer.Listener onPlaybackStateChanged $playbackState")
            updateState()
        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        }

        override fun onPlayerError(error: PlaybackException) {
            println("ExoPlayer.Listener onPlayerError : $error")
            // The state then stays Error until resetState, for example through startPlayback or a
            // new player.
            this@PlayerView.updateError(PlaybackErrorDialog(error))
        }

        override fun onPlayerErrorChanged(error: PlaybackException?) {
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        }

        override fun onPositionDiscontinuity(reason: Int) {
        }

        override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        }

        override fun onRenderedFirstFrame() {
            // The bookkeeping runs only on the first frame of a session, and at most once per
            // item, because firstPlaybackReported is set before the rest.
            if (!hasRenderedFirstFrame) {
                videoData?.apply {
                    downloadStats?.apply {

                        if (!firstPlaybackReported) {
                            firstPlaybackReported = true

                            val today = Calendar.getInstance().time
                            // The entry under key "1" is divided by 60 and then by 24 with integer
                            // division and added as days. 4320 gives 3 days; 1439 gives 0, so the
                            // date stays today.
                            val timeToLiveUntil = values["1"]?.toInt()
                            var expiresDate = Calendar.getInstance()

                            expiresDate.time = today

                            if (timeToLiveUntil != null)
                                expiresDate.add(Calendar.DAY_OF_YEAR, timeToLiveUntil/60/24)

                            val afterFirstPlaybackDate = expiresDate.time

                            // Keeps the earlier of the stored date and the computed one. When
                            // dateOf returns null, the computed date is stored.
                            dateOf(firstPlaybackDate)?.apply {
                                if (after(afterFirstPlaybackDate))
                                    firstPlaybackDate = format(afterFirstPlaybackDate)
                            } ?: run {
                                firstPlaybackDate = format(afterFirstPlaybackDate)
                            }

                            // Hands the changed item back to the download manager so that the new
                            // date is kept.
                            OfflineDownloadManager.sharedInstance.refreshDownloadItem(this@PlayerView.videoData!!)
                        }
                    }
                }
            }
            println("ExoPlayer.Listener onRenderedFirstFrame")
            // Set after the bookkeeping, so the check above still sees the value from before this
            // frame.
            this@PlayerView.updateHasRenderedFirstFrame(true)
        }

        override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        }

        override fun onSurfaceSizeChanged(width: Int, height: Int) {
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        }

        override fun onTracksChanged(tracks: Tracks) {
        }

        override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        }

        // Sets dimensionRatio to the width times the pixel ratio, then the height. For example,
        // 1920x1080 at 1.0 gives "1920.0:1080"; a zero dimension gives "1:1".
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            println("ExoPlayer.Listener onVideoSizeChanged $videoSize")
            val ratio = if (videoSize.height == 0 || videoSize.width == 0) {
                "1:1"
            } else {
                ((videoSize.width * videoSize.pixelWidthHeightRatio).toString() + ":" + videoSize.height)
            }
            (viewBinding.artworkFrameReal).updateLayoutParams<ConstraintLayout.LayoutParams> { dimensionRatio = ratio }
        }
    }

    /**
     * Listeners are called in the order they were added. A callback must not add or remove
     * listeners, because this ArrayList is iterated directly.
     */
    @JvmField
    val listeners = ArrayList<PlayerViewListener>()

    val trackManager by lazy { TrackManager(this) }

    /**
     * Reading httpDataSourceFactory here builds it if it is not built yet. The new agent is then
     * applied to whichever factory was chosen.
     */
    private var userAgent: String = UserAgentProvider.create(context)
        set(value) {

            if (field == value)
                return

            field = value

            when (val factory = httpDataSourceFactory) {

                is CronetDataSource.Factory -> {
                    factory.setUserAgent(userAgent)
                }
                is DefaultHttpDataSource.Factory -> {
                    factory.setUserAgent(userAgent)
                }
            }
        }

    /**
     * Only updateState and resetState assign this. The hint container shows for Idle, Preparing,
     * Loading, Ended and Error. The buffer view shows for Preparing, Loading, Buffering and
     * Seeking, so Playing and Paused hide both. Listeners hear the change after the views are
     * updated.
     */
    var state: PlayerState = PlayerState.Idle
        private set(value) {
            if (field == value)
                return

            field = value
            println("LuigiPlayer.state : $value")
            val showHintLayout = field == PlayerState.Idle || field == PlayerState.Preparing ||
                    field == PlayerState.Loading || field == PlayerState.Ended || field == PlayerState.Error
            viewBinding.container.visibility = if (showHintLayout) View.VISIBLE else View.GONE

            val showBufferingLabel = field == PlayerState.Preparing || field == PlayerState.Loading ||
                    field == PlayerState.Buffering || field == PlayerState.Seeking
            viewBinding.buffer.visibility = if (showBufferingLabel) View.VISIBLE else View.GONE

            listeners.forEach {
                it.onStateChanged(this, value)
            }
        }

    var videoData: DownloadItem? = null
        set(value) {

            if (field == value)
                return

            // oldValue is captured before any change so that both notifications carry it.
            val oldValue = field
            val download = OfflineDownloadManager.sharedInstance.getDownload(value?.downloadId ?: "")

            if (download != null) {
                val newValue: DownloadItem?
                // A completed download replaces the requested data
                if (download.status == DownloadItem2.DownloadStatus.Completed) {
                    notifyVideoSwitched(oldValue, download.item)
                    newValue = download.item
                    // The completed download keeps its own data but takes the extras of the item
                    // that was set.
                    newValue?.extras = value?.extras
                } else {
                    notifyVideoSwitched(oldValue, value)
                    newValue = value
                }
                field = newValue
                notifyVideoChanged(oldValue, newValue)
            } else {
                notifyVideoSwitched(oldValue, value)
                field = value
                notifyVideoChanged(oldValue, value)
            }

            // A null item releases the player. release sets videoData to null again, which returns
            // at once because the field is already null. Any other item builds or resets the
            // player without loading media; that waits for prepare and prepareMedia.
            if (field == null)
                release()
            else
                startPlayback()

            title = field?.title ?: ""
            titleSub = field?.subtitle ?: ""

            // Makes mainContainer hold exactly the adapter's overlay views. Children not in the
            // list are removed, or all of them when the list is null. Listed views not yet present
            // are added in list order.
            val extraViewList = adapter.getOverlayViews()
            viewBinding.mainContainer.children.filter { extraViewList?.contains(it) != true }.toList().forEach {
                viewBinding.mainContainer.removeView(it)
            }
            extraViewList?.filter { !viewBinding.mainContainer.children.contains(it) }?.forEach {
                viewBinding.mainContainer.addView(it)
            }
        }

    /**
     * Holds at most one job per priority, kept that way by addJob and the adapter setter.
     */
    @JvmField
    val jobs = ArrayList<ViewFactoryConfig>()
    /**
     * Started by startPlayback and cancelled by release.
     */
    private val secondsTimer by lazy {
        ControlsVisibility(this, 1000, true, PlayerTickAction(this))
    }

    /**
     * The new job goes to the end of the list after any job of equal priority is removed.
     */
    fun addJob(job: ViewFactoryConfig) {

        val priority = job.priority
        jobs.removeAll { it.priority == priority }
        jobs.add(job)
    }

    fun addListener(listener: PlayerViewListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: PlayerViewListener) {
        listeners.remove(listener)
    }

    fun addListener(listener: TrackListener) {
        trackListeners.add(listener)
    }

    fun removeListener(listener: TrackListener) {
        trackListeners.remove(listener)
    }

    /**
     * Releases the player, puts the state back to Idle, stops the timer and clears the item.
     * Clearing the item notifies the video data listeners with null when an item was set.
     */
    fun release() {
        exoPlayer?.release()
        exoPlayer = null
        resetState()
        secondsTimer.cancel()
        videoData = null
    }

    /**
     * Runs only from Idle. preparing makes updateState report Preparing, and prepareMedia requires
     * Preparing, so calling prepareMedia without this step does nothing.
     */
    fun prepare() {

        if (state != PlayerState.Idle)
            return

        updatePreparing(true)
        adapter.requestVideoData()
    }

    /**
     * When the track manager builds no selection, the player keeps its current parameters. Without
     * a player nothing happens.
     */
    fun refreshTracks() {

        val parameters = trackManager.buildTrackSelection()
        if (parameters != null) {

            exoPlayer?.also {
                it.trackSelectionParameters = parameters
            }
        }
    }

    /**
     * An existing player is stopped and cleared without marking the end. Otherwise a player is
     * built with the caching media sources, the buffer bounds from getLoadControl, and extension
     * decoders preferred over platform ones. Either way the state returns to Idle and the timer
     * starts.
     */
    fun startPlayback() {

        if (exoPlayer == null) {

            exoPlayer = ExoPlayer.Builder(context)
                .setMediaSourceFactory(mediaSourceFactory)
                .setLoadControl(getLoadControl())
                .setRenderersFactory(DefaultRenderersFactory(context.applicationContext).apply {
                    setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                })
                .build()
        } else
            stopPlayback(false)

        resetState()
        secondsTimer.start(true)
    }

    /**
     * Starts the current item again from a fresh state, e.g. after its version or CDN changed.
     */
    fun preparePlayer() {
        // startPlayback leaves the state at Idle, which is what lets prepare go on.
        startPlayback()
        prepare()
    }

    /**
     * Where the current item starts when it is next prepared.
     */
    fun setStartPosition(position: Long?) {
        // Nothing is kept when no item is set.
        videoData?.startPosition = position
    }

    /**
     * Drops the built player and builds a new one, so that it takes the current buffer bounds.
     */
    fun rebuildPlayer() {
        exoPlayer?.release()
        exoPlayer = null
        startPlayback()
    }

    /**
     * Writes the flags directly so updateState does not run. Only the state assignment can reach
     * the views and listeners.
     */
    fun resetState() {
        preparing = false
        hasRenderedFirstFrame = false
        seeking = false
        error = null
        hasEnded = false
        state = PlayerState.Idle
    }

    /**
     * For live items the target is absolute, as getCurrentTime reports it, and is made
     * window-relative by subtracting getMinTime. A window starting at 1000000 with target 1020000
     * seeks to 20000. seeking is marked first, so buffering after the seek shows as Seeking.
     */
    fun seekTo(position: Long) {

        val player = exoPlayer ?: return
        updateSeeking(true)

        if (!isLive)
            player.seekTo(position)
        else
            player.seekTo(position - getMinTime())
    }

    fun seekToLive() {

        val player = exoPlayer ?: return
        if (!isLive)
            return

        updateSeeking(true)
        // Jumps to the live window's default position, near the live edge.
        player.seekToDefaultPosition()
    }

    fun prepareMedia() {

        if (state != PlayerState.Preparing)
            return

        val media: MediaItem? = videoData?.toMediaItem()

        // An item that yields no MediaItem ends in Error without touching the player.
        if (media == null) {

            updateError(PlaybackErrorDialog.noVideoDataError())
            return
        }

        adapter.onPrepareMedia()

        val player = requireExoPlayer ?: return
        player.playWhenReady = true

        // The start position is sought before the item is set. setMediaItems keeps that position
        // only when a start position exists; otherwise it resets to the default position.
        videoData?.startPosition?.let {

            player.seekTo(it)
        }

        player.setMediaItems(listOf(media), videoData?.startPosition == null)
        player.prepare()
    }

    fun stopPlayback(viewDestroyed: Boolean) {

        // With viewDestroyed the session is marked ended, so once the stopped player goes idle the
        // state reads Ended, not Idle or Preparing.
        if (viewDestroyed)
            updateHasEnded(true)

        exoPlayer?.stop()
        exoPlayer?.clearMediaItems()
    }

    fun pause() {
        exoPlayer?.pause()
    }

    fun play() {
        exoPlayer?.play()
    }

    fun toggleControls() {

        // Anything but GONE counts as shown, so an INVISIBLE controls view gets hidden.
        if ((viewBinding.overlayFrame as PlayerControlsView).visibility == View.GONE)
            PlayerControlsView.showControls(viewBinding.overlayFrame as PlayerControlsView)
        else
            PlayerControlsView.hideControls(viewBinding.overlayFrame as PlayerControlsView)
    }

    fun notifyPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {

        listeners.forEach {

            it.onPlayWhenReadyChanged(this, playWhenReady, reason)
        }
    }

    fun notifyReady() {
        listeners.forEach {
            it.onReady(this)
        }
    }

    fun notifyVideoChanged(oldValue: DownloadItem?, newValue: DownloadItem?) {
        listeners.forEach {
            it.onVideoDataChanged(this, oldValue, newValue)
        }
    }

    fun notifyVideoSwitched(oldValue: DownloadItem?, newValue: DownloadItem?) {
        listeners.forEach {
            it.onVideoDataChanging(this, oldValue, newValue)
        }
    }

    fun updateState() {
        // Normalises the flags before choosing a state. preparing ends once the player leaves Idle
        // or an error exists. seeking holds only while Buffering or Playing after the first frame
        // with no error. The first-frame flag clears in Idle, is set in Playing or Paused, and is
        // left alone in Buffering. The direct writes keep this from recursing through the helpers.
        getExoState().also {
            if (it != PlayerState.Idle || error != null)
                preparing = false
            if ((it != PlayerState.Buffering && it != PlayerState.Playing) || !hasRenderedFirstFrame || error != null)
                seeking = false
            if (it == PlayerState.Idle)
                hasRenderedFirstFrame = false
            else if (it != PlayerState.Buffering)
                hasRenderedFirstFrame = true

            // Error wins. Trace: after prepare the player is Idle with preparing set, giving
            // Preparing. Buffering before any frame gives Loading, and ready while playing gives
            // Playing. A seek during playback that buffers gives Seeking, and STATE_ENDED with
            // hasEnded gives Ended.
            state = when {
                error != null -> PlayerState.Error
                else -> {
                    when (getExoState()) {
                        PlayerState.Idle -> {
                            when {
                                hasEnded -> PlayerState.Ended
                                preparing -> PlayerState.Preparing
                                else -> PlayerState.Idle
                            }
                        }
                        PlayerState.Buffering -> {
                            when {
                                !hasRenderedFirstFrame -> PlayerState.Loading
                                seeking -> PlayerState.Seeking
                                else -> PlayerState.Buffering
                            }
                        }
                        PlayerState.Playing, PlayerState.Paused -> getExoState()
                        else -> state
                    }
                }
            }
        }
    }

    val isLive: Boolean
        get() = exoPlayer?.isCurrentMediaItemLive == true

    /**
     * Positions are clamped at 0. For live items the time is absolute, the window start plus the
     * position: 1000000 plus 30000 gives 1030000.
     */
    fun getCurrentTime(): Long {
        val player = exoPlayer ?: return 0L

        return if (!isLive)
            player.currentPosition.coerceAtLeast(0L)
        else
            getMinTime() + player.currentPosition.coerceAtLeast(0L)
    }

    /**
     * For live items this is the window's defaultPositionMs. For VOD, or without a player, it is
     * getCurrentTime.
     */
    fun getDefaultTime(): Long {
        val player = exoPlayer ?: return getCurrentTime()
        if (!isLive)
            return getCurrentTime()

        val window = Timeline.Window()
        return player.currentTimeline.getWindow(player.currentWindowIndex, window).defaultPositionMs
    }

    /**
     * An unknown duration is negative and clamps to 0. For live items the end is the window start
     * plus the window length.
     */
    fun getMaxTime(): Long {
        val player = exoPlayer ?: return 0L

        if (!isLive)
            return player.duration.coerceAtLeast(0L)

        val window = Timeline.Window()
        player.currentTimeline.getWindow(player.currentWindowIndex, window)
        return getMinTime() + window.durationMs.coerceAtLeast(0L)
    }

    /**
     * 0 for VOD or without a player. For live items it is the window's start time, with an unset,
     * negative value clamped to 0.
     */
    fun getMinTime(): Long {
        val player = exoPlayer ?: return 0L

        if (!isLive)
            return 0L

        val window = Timeline.Window()
        player.currentTimeline.getWindow(player.currentWindowIndex, window)
        return window.windowStartTimeMs.coerceAtLeast(0L)
    }

    /**
     * For live items the window start cancels out, leaving the window length.
     */
    fun getDuration(): Long = getMaxTime() - getMinTime()

    fun getBufferedTime(): Long {
        if (isLive)
            return 0L
        return exoPlayer?.bufferedPosition ?: 0L
    }

    /**
     * Only four states come out here. STATE_ENDED and a missing player both fall into Idle, and
     * STATE_READY splits on isPlaying.
     */
    private fun getExoState(): PlayerState {
        return when (exoPlayer?.playbackState) {
            Player.STATE_IDLE -> PlayerState.Idle
            Player.STATE_BUFFERING -> PlayerState.Buffering
            Player.STATE_READY -> if (exoPlayer?.isPlaying == true) PlayerState.Playing else PlayerState.Paused
            else -> PlayerState.Idle
        }
    }

    /**
     * Buffer bounds default to 50000 ms, and a minimum below 5000 is raised to 5000. For example,
     * 1000 becomes 5000. Playback starts after 2500 ms are buffered, or 5000 ms after a rebuffer.
     */
    private fun getLoadControl(): LoadControl {

        val min = if ((minBufferDurationMs ?: 50000) < 5000) 5000 else (minBufferDurationMs ?: 50000)
        // Only the minimum is clamped; the maximum is passed on as given.
        val max = maxBufferDurationMs ?: 50000
        val playback = 2500
        val rebuffer = 5000

        return DefaultLoadControl.Builder()
            .setBufferDurationsMs(min, max, playback, rebuffer)
            .build()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Reassigning fullscreen recomputes the fit for the new size, because its setter acts even
        // on an unchanged value.
        this.fullscreen = this.fullscreen
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        event?.also {
            gestureDetector.onTouchEvent(event)
            scaleDetector.onTouchEvent(event)
        }
        // Returning true for every event, ACTION_DOWN included, keeps the rest of each gesture
        // coming to this view. Both detectors see every event.
        return true
    }

    private val gestureDetector: GestureDetector
    private val scaleDetector: ScaleGestureDetector

    init {
        // Both detectors share one listener
        val gestureListener = PlayerGestureListener(this)
        gestureDetector = GestureDetector(context, gestureListener)
        // With quick scale off, a double tap followed by a drag does not start a scale gesture.
        scaleDetector = ScaleGestureDetector(context, gestureListener).apply { isQuickScaleEnabled = false }
    }

    /**
     * Set when the activity paused a running player, so that it resumes it when it comes back.
     */
    @JvmField
    var pausedByLifecycle = false

    /**
     * Counted by the one-second tick; jobs that do not follow playback time run on it.
     */
    @JvmField
    var elapsedTicks = 0L

    /**
     * The time last reported through onTimeUpdate, null before the first tick.
     */
    @JvmField
    var lastReportedTime: Long? = null

    /**
     * Set by the adapter where the stream's video bitrate must stay capped.
     */
    var isBitrateLimited = false

    interface TrackListener {
        fun onTracksChanged(view: PlayerView)
    }

    @JvmField
    val trackListeners = ArrayList<TrackListener>()

    /**
     * Keeps the position of a started VOD item on its data, so the next start continues from
     * there; live positions are not kept.
     */
    fun savePosition(videoData: DownloadItem?, onSaved: (() -> Unit)?) {
        if (videoData != null && exoPlayer != null && !isLive && state != PlayerState.Idle)
            videoData.startPosition = getCurrentTime()
        // onSaved is invoked whether or not a position was stored.
        onSaved?.invoke()
    }

    /**
     * The views the adapter shows over the video fade with the controls.
     */
    fun setControlsVisible(visible: Boolean, durationMs: Long) {
        viewBinding.mainContainer.animate().alpha(if (visible) 1f else 0f).setDuration(durationMs)
    }

    fun isSeekable(): Boolean = exoPlayer?.isCurrentMediaItemSeekable == true

    fun seekForward() {
        // Live times are absolute here and seekTo converts them back, so the same increment works
        // for live and VOD.
        seekTo(getCurrentTime() + seekForwardIncrement)
    }

    var seekBackIncrement = 10000
    var seekForwardIncrement = 10000

    /**
     * Runs after every initializer above, so all properties hold their initial values by the time
     * the controls view receives this view.
     */
    init {
        (viewBinding.overlayFrame as PlayerControlsView).setPlayerView(this)

        (viewBinding.subtitleView as SubtitleView).setUserDefaultStyle()
        (viewBinding.subtitleView as SubtitleView).setUserDefaultTextSize()
    }

    private companion object {
        private var sharedEngine: CronetEngine? = null
        private var sharedEngineBuilt = false

        // One engine serves every player view in the process.
        @Synchronized
        fun sharedCronetEngine(context: Context): CronetEngine? {
            if (!sharedEngineBuilt) {
                sharedEngine = CronetUtil.buildCronetEngine(context.applicationContext)
                sharedEngineBuilt = true
            }
            return sharedEngine
        }
    }
}
