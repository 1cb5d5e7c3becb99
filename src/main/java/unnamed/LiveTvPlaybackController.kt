/*
 * Drives a player view's controls and error dialogs for channel playback. At construction it
 * registers listeners, applies buffer limits from cached initial data, and arms a one-time seek to
 * the programme start for live items. CDN and ticket results arrive through handleCdnAction and
 * handleTicketResult, which either prepare media or show a coded error dialog. Content data is
 * always read from the player view's current video data cast to MediaSourceSelector, so those
 * handlers only act once that data is set. Menu items and the views they open share the integer
 * codes 101 to 104: getOptionItems emits them, and getOrCreateView builds and caches the matching
 * views.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import com.cyneria.iq.mobil.provider.view.home.fragment.account.AccountFragment
import com.cyneria.iq.mobil.provider.view.sport.detail.match.OffersActivity
import com.cyneria.iq.models.ContentCdnModel
import com.cyneria.iq.models.ContentTicketModel
import com.cyneria.iq.models.LiveChannelsObject
import com.cyneria.iq.models.richPlayer.RichIcon
import com.cyneria.iq.models.richPlayer.RichResponse
import com.cyneria.luigiPlayer.player.PlayerView
import com.cyneria.tod.mobil.R
import java.util.Locale
import kotlin.Unit

open class LiveTvPlaybackController(playerView: PlayerView) : ErrorNavigator(playerView) {
  private val disposables = CompositeDisposable()
  private val playerEventListener = ConvivaPlaybackListener()
  @JvmField val listener = ControlListener()
  /**
   * Reset to true on every video data change and cleared after the first live Buffering state, so
   * the jump to the programme start happens at most once per item.
   */
  private var liveSeekPending = true

  @JvmField var pendingSeekTime: Long? = null

  /**
   * Built lazily from the player view's context on first use, which is when getOverlayViews is
   * called.
   */
  private val subtitleView: RichPlayerView by lazy { RichPlayerView(getPlayerView().context, null) }
  /**
   * Uses code 101, the same code as the quality menu item and the quality branch of
   * getOrCreateView.
   */
  val bitrateSelector: ViewFactoryConfig by lazy {
    ViewFactoryConfig(101, HANDLER_DELAY, false, QualitySelectionAction(this, playerView))
  }
  /**
   * The delay comes from the cached initial response's heartbeatFrequency, and is 30 when the
   * initial data or its response is missing; for example, a frequency of 60 gives a delay of 60.
   */
  val heartbeatScheduler: ViewFactoryConfig by lazy {
    val delay = if (DataCacheManager.getInstance().initialData != null && DataCacheManager.getInstance().initialData.initialResponse != null) {
      DataCacheManager.getInstance().initialData.initialResponse.heartbeatFrequency.toInt()
    } else {
      30
    }
    ViewFactoryConfig(105, delay, true, MultiPlayRefreshAction(this, playerView))
  }
  /**
   * Read once on first access, so later changes to the preference are not seen by this instance;
   * mapping to a mode and comparing with CUSTOM yields the stored boolean itself.
   */
  private val customSettingsEnabled by
  lazy {
    (if (PreferenceManager
        .getDefaultSharedPreferences(getContext())
        .getBoolean("playerSettingCustom", false)
    ) AccountFragment.PlayerSettingMode.CUSTOM else AccountFragment.PlayerSettingMode.DEFAULT) == AccountFragment.PlayerSettingMode.CUSTOM
  }

  init {
    playerView.addListener(playerEventListener)
    playerView.addListener(PlayerLifecycleListener())

    // Buffer limits are only set when initValues exists; otherwise the player view keeps its own
    // values.
    val initValues = DataCacheManager.getInstance().initialData?.initialResponse?.initValues
    if (initValues != null) {
      val dSTVMinBufferSecond = initValues.bufferMinDuration
      val dSTVMaxBufferSecond = initValues.bufferMaxDuration

      playerView.minBufferDurationMs = dSTVMinBufferSecond
      playerView.maxBufferDurationMs = dSTVMaxBufferSecond
      // An existing player is rebuilt so that it uses the new limits; when no player exists yet,
      // nothing is rebuilt.
      if (playerView.exoPlayer != null) {
        playerView.rebuildPlayer()
      }
    }

    playerView.addListener(object : PlayerView.PlayerViewListener {
      override fun onReady(value: PlayerView) {
      }

      override fun onTimeUpdate(value: PlayerView) {
      }

      override fun onReleased(value: PlayerView) {
      }

      override fun onVideoDataChanging(view: PlayerView, videoData: DownloadItem?, lastVideoData: DownloadItem?) {
        // Removes an auto-delete download when playback leaves it near the end: the content must
        // last at least 300000 ms and have at most 300000 ms left. For example, with a duration of
        // 3600000 and a position of 3400000, 200000 ms remain and the download is removed; at
        // 3000000, 600000 ms remain and it is kept.
        val asset = videoData?.downloadId ?: return
        OfflineDownloadManager.sharedInstance.getDownload(asset) ?: return
        if (view.getDuration() < 300000L || view.getDuration() - view.getCurrentTime() > 300000L || !videoData.autoDeleteDownload) return
        OfflineDownloadManager.sharedInstance.removeDownload(asset, { _ -> })
      }

      override fun onStateChanged(view: PlayerView, state: PlayerView.PlayerState) {
        PlaybackStateLogger.onStateChanged(view, state)

        if (state == PlayerView.PlayerState.Playing) {
          AppUtils.setImmersiveMode((getContext() as? AppCompatActivity)?.window?.decorView, getContext())
        }

        // For a live item opened from the TV programme list, the first buffering seeks to the
        // current programme's UTC start. The flag is cleared even when no seek happens, so later
        // rebuffers never jump back.
        if (view.isLive && state == PlayerView.PlayerState.Buffering && liveSeekPending) {
          val videoData = view.videoData
          if (videoData is ChannelPlayerArgs) {
            if (videoData.fromTvProgramme) {
              val startTime = videoData.channel?.nowProgramme?.utcStartDate
              if (startTime != null) {
                view.seekTo(startTime.time)
              }
            }
          }
          liveSeekPending = false
        }
      }

      override fun onPlayWhenReadyChanged(playerView: PlayerView, isPlaying: Boolean, reason: Int) {
      }

      override fun onVideoDataChanged(playerView: PlayerView, videoData: DownloadItem?, lastVideoData: DownloadItem?) {
        liveSeekPending = true
      }
    })
  }

  /**
   * The catalog name falls back to "entertainment" when the offer or its recommended catalog is
   * null.
   */
  open fun createOffersIntent(): Intent {
    val intent = Intent(getContext(), OffersActivity::class.java)
    intent.putExtra("TAG_EXTRA_OFFERS", getContentData()?.cdnModel?.offer)

    val catalogName = getContentData()?.cdnModel?.offer?.recommendedCatalog
    intent.putExtra("TAG_OTT_PACKAGES_CATALOG_NAME", catalogName ?: "entertainment")
    return intent
  }

  /**
   * On missing data it shows the unknown-error dialog and returns null, so callers just return.
   */
  fun requireContentData(): MediaSourceSelector? {
    val data = getContentData()
    if (data == null) {
      val error = PlaybackErrorDialog.unknownError()
      showErrorDialog(error)
    }
    return data
  }

  /**
   * The request is skipped when icons are already stored. Results are observed on the main thread,
   * and the observer is added to disposables so release cancels it.
   */
  fun loadRichIcons() {
    val iconMap = getContentData()?.extraHeaders
    if (iconMap?.isNotEmpty() == true) return

    val single = ApiClient.getService()
      .getMatchIcons()
      .observeOn(AndroidSchedulers.mainThread())
    val observable =
      object : DisposableSingleObserver<RichResponse<List<RichIcon>>>() {
        override fun onSuccess(response: RichResponse<List<RichIcon>>) {
          // Builds an id-to-url map that drops entries with a null id or url; a duplicate id keeps
          // its last url. Errors leave extraHeaders unchanged.
          if (response.data?.isNotEmpty() != true) return
          val dict = HashMap<String, String>()
          for (icon in response.data) {
            if (icon.id != null && icon.url != null) {
              dict[icon.id] = icon.url
            }
          }
          getContentData()?.extraHeaders = dict
        }

        override fun onError(e: Throwable) = Unit // Ignored.
      }
    single.subscribe(observable)
    disposables.add(observable)
  }

  open fun showUnsubscribedError() {
    showError("PB103", getContext().getString(R.string.luigi_error_message))
  }

  /**
   * Shows PB102 only when no current CDN data exists; a null model message becomes the generic
   * text in showError.
   */
  open fun reportStreamError() {
    val sourceData = requireContentData() ?: return

    if (sourceData.getCurrentCdnData() != null) return
    showError("PB102", sourceData.cdnModel?.message)
  }

  fun handleCdnAction(cdnResult: ContentCdnModel) {
    // Inactive controllers ignore results. The model is stored before branching so that
    // reportStreamError and the dialogs see the new values; an unrecognised action shows PB101.
    if (!isActive()) return
    val sourceData = requireContentData() ?: return

    sourceData.setCdnModel(cdnResult)
    when (ActionType.get(sourceData.cdnModel?.action)) {
      ActionType.PLAY -> reportStreamError()
      ActionType.BLACKOUT -> showUnsubscribedError()
      // Not-entitled content is reported to analytics, then a confirm dialog asks the user, and
      // its positive button opens the offers screen.
      ActionType.OFFER -> {
        VideoAnalyticsReporter.getInstance().reportPlaybackFailure("Not Entitled")
        AppUtils.buildConfirmDialog(
          getContext(),
          getContext().getString(R.string.unsubcribe_channel),
          { dialog: DialogInterface, _: Int ->
            getContext().startActivity(createOffersIntent())
            dialog.dismiss()
          },
          { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
          }
        ).show()
      }

      else -> showError("PB101", sourceData.cdnModel?.message, null)
    }
  }

  fun handleTicketResult(
    ticketResult: ContentTicketModel?) {
    if (!isActive()) return
    val sourceData = requireContentData() ?: return

    sourceData.setContentTicket(ticketResult)
    // A null ticket or an empty ticket list shows PB104 and stops before prepareMedia.
    if (sourceData.contentTicket?.cdnTicketList.isNullOrEmpty()) {
      showError("PB104", sourceData.contentTicket?.message, null)
      return
    }
    getPlayerView().prepareMedia()
  }

  /**
   * A null message is replaced with the generic error string; the title is always the same
   * resource.
   */
  fun showError(errorCode: String, errorMessage: String?, onDismiss: (() -> Unit)? = null) {
    val message = errorMessage ?: getContext().getString(R.string.luigi_error_message)
    showErrorDialog(
      PlaybackErrorDialog(getContext().getString(R.string.luigi_error_title), errorCode, message),
      onDismiss
    )
  }

  final override fun isCustomSettingsEnabled(): Boolean {
    return customSettingsEnabled
  }

  override fun getOverlayViews(): List<View> {
    return listOf(subtitleView)
  }

  override fun getOptionItems(): List<ControlItem> {
    val items = ArrayList<ControlItem>()

    // A radio channel returns an empty list, with no quality, language or base items, and sets
    // forceSelection. A matching non-radio category ends the search early.
    if (getPlayerView().videoData is ChannelPlayerArgs) {
      for (categoryName in LiveChannelsObject.ChannelCategoryNames.values()) {
        val name = categoryName.categoryName
        val videoData = getPlayerView().videoData as ChannelPlayerArgs
        if (name == videoData.channel?.channelCategoryName) {
          if (categoryName == LiveChannelsObject.ChannelCategoryNames.RADIO) {
            getPlayerView().trackManager.forceSelection = true
            return items
          }
          break
        }
      }
    }

    // The asset selector appears when there are more than MENU_ITEMS_COUNT (1) options. Otherwise
    // the quality item is added only when both SD (≤1500000 bps) and HD tracks exist; for example,
    // tracks at 800000 and 3000000 show it, while 800000 and 1200000 do not.
    var isSelected = AssetSelectorView.Companion.getAssetOptions(getPlayerView(), false).size > MENU_ITEMS_COUNT
    if (isSelected) {
      items.add(AssetSelectorView.Companion.createOption(getPlayerView().context, false))
    } else {
      val tracks = getPlayerView().trackManager.videoTracks
      val areSDTracksAvailable = tracks.any({ it.format.bitrate <= 1500000 })
      val areHDTracksAvailable = getPlayerView().trackManager.videoTracks.any({ it.format.bitrate > 1500000 })
      if (areSDTracksAvailable && areHDTracksAvailable) {
        val context = getPlayerView().context
        val icon = ResourcesCompat.getDrawable(
          context.resources, R.drawable.luigi_icon_video_quality, context.theme
        )
        items.add(ControlItem(101, icon, context.getString(R.string.luigi_option_title_video)))
      }
    }

    // The language item appears when audio or subtitle tracks exist; failing that, the second
    // asset selector appears if it has more than one option. Base items are appended last.
    isSelected = LanguageTracksSelector.Companion.hasAudioTracks(getPlayerView()) || LanguageTracksSelector.Companion.hasSubtitleTracks(getPlayerView())
    if (isSelected) {
      val context = getPlayerView().context
      val icon = ResourcesCompat.getDrawable(
        context.resources, R.drawable.luigi_icon_subtitle, context.theme
      )
      val languageSelector = ControlItem(103, icon, context.getString(R.string.player_option_language_title))
      items.add(languageSelector)
    } else if (AssetSelectorView.Companion.getAssetOptions(getPlayerView(), true).size > MENU_ITEMS_COUNT) {
      items.add(AssetSelectorView.Companion.createOption(getPlayerView().context, true))
    }
    items.addAll(super.getOptionItems())
    return items
  }

  final override fun onVideoLoaded() {
  }

  /**
   * A disposed CompositeDisposable immediately disposes anything added later, so a loadRichIcons
   * call after release gets a cancelled observer.
   */
  final override fun release() {
    subscriptions.clear()
    disposables.dispose()
  }

  /**
   * Every error dialog is reported to analytics by its message and carries the user's analytics id
   * as its detail when logged in, or null otherwise.
   */
  final override fun showErrorDialog(error: PlaybackErrorDialog, onDismiss: (() -> Unit)?) {
    VideoAnalyticsReporter.getInstance().reportPlaybackFailure(error.message)
    error.detail = if (AppUtils.isLoggedIn(getContext())) AppUtils.getCurrentUser(getContext()).analyticsId else null
    super.showErrorDialog(error, onDismiss)
  }

  override fun attachPlayerListeners() {
    // When requireExoPlayer is null, no listener is attached.
    getPlayerView().requireExoPlayer?.addListener(TrackChangeListener(this))
  }

  final override fun getTrackLabel(track: TrackInfo): String {
    // A missing audio language, or one shorter than two characters, shows "-"; otherwise the tag's
    // display name in the default locale is used, for example "en" becomes "English" on an English
    // device.
    return if (track.type == TrackInfo.TrackType.Audio) {
      val language = track.format.language
      if (language == null || language.length < 2) {
        "-"
      } else {
        val locale = Locale.forLanguageTag(language)
        locale.displayName
      }
    } else {
      TrackNameFormatter(getContext().resources).getTrackName(track.format)
    }
  }

  fun getContentData(): MediaSourceSelector? {
    return getPlayerView().videoData as? MediaSourceSelector
  }

  /**
   * Views are cached per control mode, so each code is built once; unknown codes come from the
   * superclass and are cached too.
   */
  override fun getOrCreateView(controlMode: Int): View {
    var view = this.viewCache[controlMode]
    if (view == null) {
      val playerView = getPlayerView()
      view = when (controlMode) {
        101 -> {
          val instance = QualitySelectorView(playerView.context, null).apply {
            setPlayerView(playerView)
          }
          instance
        }

        102 -> {
          AssetSelectorView(playerView, false)
        }

        103 -> {
          val instance = LanguageTracksSelector(playerView.context, null).apply {
            setPlayerView(playerView)
          }
          instance
        }

        104 -> {
          AssetSelectorView(playerView, true)
        }

        else -> {
          super.getOrCreateView(controlMode)
        }
      }
      this.viewCache[controlMode] = view
    }
    return view as View
  }

  companion object {
    private const val MENU_ITEMS_COUNT = 1
    private const val HANDLER_DELAY = 240
  }
}
