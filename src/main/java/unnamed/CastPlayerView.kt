/*
 * Drives an on-screen remote that sends the local player's content to a set-top box and controls
 * it there. The send icon and the status text switch between startCasting and stopCasting
 * according to the castSessionActive flag in GlobalState. startCasting snapshots the local player
 * into CompanionMultimediaData and runs a connect task. On success, startCompanionSession marks
 * the session active, pauses local playback and notifies listeners. Releasing the time bar seeks
 * both the local player and the box. onConnected and showConnectedStatus switch between the idle
 * and casting looks, while updateTimeBar and updateTitles fill the labels from the weakly held
 * PlayerView or from the stored cast content.
 */
package unnamed

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginStart
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.conviva.instrumentation.tracker.ViewInstrumentation
import com.cyneria.dcdsdk.DcdController
import com.cyneria.dcdsdk.DcdError
import com.cyneria.dcdsdk.DcdOutput.DcdOutputStatus
import com.cyneria.iq.mobil.GlobalState
import com.cyneria.iq.models.CompanionMultimediaData
import com.cyneria.iq.models.ProductSeasonModel
import com.cyneria.luigiPlayer.player.PlayerView
import com.cyneria.luigiPlayer.player.controls.TimeBarView
import com.cyneria.tod.mobil.R
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CastPlayerView : ConstraintLayout {

    /**
     * Held weakly so this view does not keep the player alive; playerView reads null once the
     * player has been collected, and the uses below reach it through safe calls.
     */
    private var playerViewReference: WeakReference<PlayerView?> = WeakReference(null)

    var playerView: PlayerView?
        get() = playerViewReference.get()
        set(value) {
            playerViewReference = WeakReference(value)
            // Refreshing here makes the titles follow a newly attached player whenever GlobalState
            // holds no cast content.
            updateTitles()
        }

    /**
     * Entries are cast to PlayerListener when a session starts, so only that type may be added.
     */
    val listeners: ArrayList<Any> = arrayListOf()

    /**
     * Within this class this is only read, by onPlayPauseClicked, to choose between pause and
     * play; its value comes from whoever assigns the property.
     */
    var outputStatus: DcdOutputStatus = DcdOutputStatus.Idle

    /**
     * Each child-view getter calls findViewById on every access and throws if the id is absent, so
     * these getters work only after the constructor has inflated the layout.
     */
    private val imgSendTV: ImageView
        get() = findViewById(R.id.imgSendTV)!!

    private val forwardButton: ImageView
        get() = findViewById(R.id.forwardButton)!!

    private val backwardButton: ImageView
        get() = findViewById(R.id.backwardButton)!!

    private val playPauseButton: ImageView
        get() = findViewById(R.id.playPauseButton)!!

    private val timeBarView: TimeBarView
        get() = findViewById(R.id.timeBarView)!!

    private val statusTextView: TextView
        get() = findViewById(R.id.statusTextView)!!

    private val currentTimeTextView: TextView
        get() = findViewById(R.id.currentTimeTextView)!!

    private val bufferingView: ProgressBar
        get() = findViewById(R.id.bufferingView)!!

    private val remainingTimeTextView: TextView
        get() = findViewById(R.id.remainingTimeTextView)!!

    private val scrubHintTextView: TextView
        get() = findViewById(R.id.scrubHintTextView)!!

    private val titleTextView: TextView
        get() = findViewById(R.id.titleTextView)!!

    private val titleSubTextView: TextView
        get() = findViewById(R.id.titleSubTextView)!!

    private val hideTimer: ControlsVisibility by lazy {
        ControlsVisibility(timeBarView, 1000L, true, ReloadAction(this))
    }

    /**
     * One CompanionManager per view, made on first access; startCasting fills its mediaData, and
     * startCompanionSession gives it the trigger callback and reads its receiver.
     */
    private val companionManagerLazy = lazy {
        CompanionManager()
    }

    private val companionManager: CompanionManager
        get() = companionManagerLazy.value

    private val triggerCallbackLazy = lazy {
        OttTriggerCallback(this)
    }

    private val triggerCallback: OttTriggerCallback
        get() = triggerCallbackLazy.value

    /**
     * Null when there is no player or its videoData is not ContentDetails, which leaves the ids
     * and titles sent to the box null.
     */
    private val vodVideoData: ContentDetails?
        get() = playerView?.videoData as? ContentDetails

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = layoutParams ?: FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        LayoutInflater.from(context).inflate(R.layout.view_player_cast, this, true)

        timeBarView.addListener(object : TimeBarView.TimeBarListener {

            override fun onScrubStop(timeBar: TimeBarView, position: Long) {
                updateTimeBar()
                playerView?.seekTo(position)
                // Position is in milliseconds and the box takes whole seconds, truncated: 65400 ms
                // is sent as 65.
                val task = OttSeekTask(
                    position.toInt() / 1000,
                    RadixUtils()
                )
                task.execute()
            }

            override fun onScrubStart(timeBar: TimeBarView) {
                updateTimeBar()
            }

            override fun onScrubMove(timeBar: TimeBarView) {
                updateTimeBar()
            }
        })
        // castSessionActive is set true by startCompanionSession and cleared by a successful stop,
        // so this toggles: stop while a session runs, otherwise start one.
        imgSendTV.setOnClickListener {
            if (GlobalState.getInstance().castSessionActive) {
                stopCasting()
            } else {
                startCasting()
            }
        }
        statusTextView.setOnClickListener {
            if (GlobalState.getInstance().castSessionActive) {
                stopCasting()
            } else {
                startCasting()
            }
        }
        playPauseButton.setOnClickListener {
            onPlayPauseClicked(this, it)
        }
        backwardButton.setOnClickListener { }
        forwardButton.setOnClickListener { }
        // A view created while a session already runs starts in the casting look instead of the
        // idle one.
        if (GlobalState.getInstance().castSessionActive) {
            showConnectedStatus()
            hideTimer.start(false)
        }

    }

    fun startCasting() {
        bufferingView.visibility = View.VISIBLE
        val companionManager = companionManager
        companionManager.mediaData = getCompanionMediaData()
        // Aligns the bar with the local player's position, the same position captured as
        // seekOffset just above.
        timeBarView.setCurrentTime(playerView?.getCurrentTime() ?: 0L)
        val callback = object : DcdOutputOwner.DcdOutputListener {
            override fun onSuccess(result: Any?) {
                bufferingView.visibility = View.GONE
                startCompanionSession()
            }

            // A failed connect only hides the spinner and restores the idle look;
            // castSessionActive is not touched, so the next tap tries to connect again.
            override fun onError(error: DcdError?) {
                bufferingView.visibility = View.GONE
                onConnected()
            }
        }

        // Only the TEST and BETA app states override the playback address; any other state keeps
        // whatever DcdController already holds.
        if (GlobalState.getInstance().appState == LinkType.TEST) {
            DcdController.getInstance()
                .setPlayProductUrl("http://test.playback.example/ContentPlay/")
        } else if (GlobalState.getInstance().appState == LinkType.BETA) {
            DcdController.getInstance()
                .setPlayProductUrl("http://regression.playback.example/ContentPlay/")
        }
        val stb = GlobalState.getInstance().setTopBox
        val task = OttConnectTask(stb.setTopBoxProperties, companionManager.mediaData, callback)
        task.execute()
    }

    fun stopCasting() {
        val task = object : DcdOutputOwner.DcdOutputListener {

            override fun onSuccess(result: Any?) {
                // A successful stop ends the session (the next tap sends again), rewinds the bar
                // and puts the view back in its idle look.
                GlobalState.getInstance().castSessionActive = false
                timeBarView.setCurrentTime(0L)
                onConnected()
            }

            // On failure nothing changes, so the session flag stays set and the next tap tries to
            // stop again.
            override fun onError(error: DcdError?) {
            }

        }
        val callback = DelegatingCallback2(task)
        val stb = GlobalState.getInstance().setTopBox
        stb.setTopBoxProperties.ottStop(CallbackWrapper(callback, 7))

    }

    /**
     * Idle look after a stop or a failed connect; clearing castContent makes updateTitles fall
     * back to the local player's content.
     */
    fun onConnected() {
        statusTextView.setTextColor(resources.getColor(R.color.white))
        statusTextView.text = CONNECTED
        imgSendTV.setImageResource(R.drawable.ic_tv_connect)
        hideTimer.cancel()
        updateTimeBar()
        playPauseButton.visibility = View.GONE
        GlobalState.getInstance().castContent = null
        updateTitles()
    }

    private fun startCompanionSession() {
        // Flag and content go into GlobalState first, so a view recreated during the session sees
        // both.
        GlobalState.getInstance().castSessionActive = true
        GlobalState.getInstance().castContent = vodVideoData
        hideTimer.start(false)
        showConnectedStatus()
        val companionManager = companionManager
        val hideCallback = triggerCallback
        companionManager.triggerCallback = hideCallback
        val context: Activity? = companionManager.mediaData?.playerActivity
        val receiver: BroadcastReceiver = companionManager.receiver
        // trigger notifications are registered only once
        if (!DcdOutputOwner.sender) {
            val stb = GlobalState.getInstance().setTopBox.setTopBoxProperties
            stb.triggerStart()
            val newFilter = IntentFilter()
            newFilter.addAction("DcdSdkTriggerStartedNotification")
            newFilter.addAction("DcdSdkTriggerReceivedNotification")
            newFilter.addAction("DcdSdkTriggerStoppedNotification")
            // Requires mediaData.playerActivity to be non-null, which getCompanionMediaData sets
            // from the player's context.
            LocalBroadcastManager.getInstance(context!!).registerReceiver(receiver, newFilter)
            // The flag lives on DcdOutputOwner rather than on this view, so later sessions, even
            // from new views, skip triggerStart and the registration.
            DcdOutputOwner.sender = true
        }

        playerView?.pause()

        // Listeners are told last, once the flag, the content and the UI are already in their
        // casting state.
        listeners.iterator().forEach {
            (it as PlayerListener).onCastStarted()
        }
    }

    private fun getCompanionMediaData(): CompanionMultimediaData {
        val companionMultimediaData = CompanionMultimediaData()
        companionMultimediaData.assetId = vodVideoData?.getVersionAsset()?.assetId
        companionMultimediaData.productId = vodVideoData?.downloadId
        // Milliseconds to whole seconds: 90500 ms becomes 90, and with no player the offset is 0.
        companionMultimediaData.seekOffset = (playerView?.getCurrentTime()?.toInt() ?: 0) / 1000
        companionMultimediaData.usageSpecId = vodVideoData?.getVersionAsset()?.usageSpecId
        companionMultimediaData.contentName = vodVideoData?.title
        // Needs an attached player whose context is an Activity; a missing player or any other
        // context makes this cast throw.
        companionMultimediaData.playerActivity = playerView?.context as Activity
        return companionMultimediaData
    }

    private fun getSeasonData(): ProductSeasonModel? {
        return vodVideoData?.product?.seasonNo?.let { seasonNo ->
            vodVideoData?.series?.seasonList?.firstOrNull { it.seasonNo == seasonNo }
        }
    }

    fun updateTimeBar() {
        // While the user drags, the range is left alone so the scale does not shift under the
        // finger.
        if (!timeBarView.isScrubbing()) {
            timeBarView.setMinTime(playerView?.getMinTime() ?: 0)
            timeBarView.setMaxTime(playerView?.getMaxTime() ?: 0)
        }
        // For live streams the current time is formatted as an epoch time of day, HH:mm:ss, and
        // the live label replaces the remaining time.
        if (playerView?.isLive == true) {
            currentTimeTextView.text =
                SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date(playerView?.getCurrentTime() ?: 0L))
            remainingTimeTextView.text = resources.getString(R.string.luigi_live)
        } else {
            // On-demand labels read the position from the bar rather than the player; remaining
            // time is clamped at zero, e.g. a duration of 600000 with a position of 650000 gives
            // 0.
            val currenttime = timeBarView.getCurrentTime()
            val duration = playerView?.getDuration() ?: 0L
            currentTimeTextView.text = TimeFormatter.formatDuration(currenttime)
            remainingTimeTextView.text = TimeFormatter.formatDuration((duration - currenttime).let {
                if (it < 0) 0L else it
            })
        }
        scrubHintTextView.visibility = if (timeBarView.isScrubbing()) View.VISIBLE else View.GONE
        if (timeBarView.isScrubbing()) {
            val scrubTime = timeBarView.getScrubTime() ?: 0L
            // Fraction of the range at the scrub point, e.g. min 0, total 600000 and scrub 300000
            // give 0.5.
            val scrubRatio = (scrubTime - timeBarView.getMinTime()).toFloat() / timeBarView.getTotalTime()
            val scrubberX = (timeBarView.getWidth() - timeBarView.getScrubberSize()) * scrubRatio
            val hintWidth = scrubHintTextView.width
            val scrubberWidth = timeBarView.getScrubberSize()
            val marginStartPx = timeBarView.marginStart
            // Centres the hint over the scrubber: with a bar width of 1000, scrubber 20, ratio
            // 0.5, margin 16 and hint width 100, scrubberX is 490 and x is 490 + 16 - 50 + 10 =
            // 466.
            val x = scrubberX + (marginStartPx) - hintWidth / 2 + scrubberWidth / 2
            scrubHintTextView.translationX = x
            val timeStamp = if ( playerView?.isLive == true) SimpleDateFormat(
                "HH:mm:ss", Locale.getDefault()
            ).format(Date(scrubTime))
            else TimeFormatter.formatDuration(scrubTime)
            scrubHintTextView.text = timeStamp
        }
    }

    fun updateTitles() {
        // Cast content, set when a session starts and cleared by onConnected, takes priority over
        // the local player's content; the title falls back to an empty string.
        val sessionParameters = GlobalState.getInstance().castContent ?: vodVideoData
        val titleTxt = sessionParameters?.series?.titleRegional ?: ""
        this.titleTextView.text = titleTxt
        val titleSubTxt = sessionParameters?.product?.titleOriginal
        this.titleSubTextView.text = titleSubTxt
    }

    fun showConnectedStatus() {
        statusTextView.text = DISCONNECT
        statusTextView.setTextColor(resources.getColor(R.color.Red_ActionBar))
        imgSendTV.setImageResource(R.drawable.ic_tv_play)
    }

    /**
     * Playing shows the pause icon and Pause the play icon, and both hide the spinner; any other
     * status changes nothing, so a spinner shown by onPlayPauseClicked stays until one of these
     * two arrives.
     */
    fun updatePlayPauseButton(status: DcdOutputStatus) {
        when (status) {
            DcdOutputStatus.Playing -> {
                playPauseButton.visibility = View.VISIBLE
                playPauseButton.setImageResource(R.drawable.luigi_pause_button)
                bufferingView.visibility = View.GONE
            }

            DcdOutputStatus.Pause -> {
                playPauseButton.visibility = View.VISIBLE
                playPauseButton.setImageResource(R.drawable.luigi_play_button)
                bufferingView.visibility = View.GONE
            }

            else -> {
            }
        }
    }

    companion object {
        /**
         * Pauses or resumes the box by its last known status; the spinner is shown before the
         * command is sent, whatever the current status.
         */
        @JvmStatic
        fun onPlayPauseClicked(castPlayerView: CastPlayerView, view: View) {
            ViewInstrumentation.onClick(view)
            castPlayerView.bufferingView.visibility = View.VISIBLE
            val dcdOutputStatus = castPlayerView.outputStatus
            // Only Playing and Pause send a command to the box.
            when (dcdOutputStatus) {
                DcdOutputStatus.Playing -> {
                    val task = OttPauseTask(AnalyticsTracker())
                    task.execute()
                }

                DcdOutputStatus.Pause -> {
                    val task = OttPlayTask()
                    task.execute()
                }

                else -> {}
            }
        }

        /**
         * onConnected shows this label when no session runs, and showConnectedStatus shows
         * DISCONNECT during a session.
         */
        private const val CONNECTED = "Yay\u0131nla"
        private const val DISCONNECT = "Ba\u011flant\u0131y\u0131 Kes"
    }

}
