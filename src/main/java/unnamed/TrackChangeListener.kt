package unnamed

import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import java.util.Locale
import kotlin.Unit

/**
 * Picks the initial video quality once per item from the source's priority setting.
 */
class TrackChangeListener(private val controller: LiveTvPlaybackController) : ExoPlayerWrapper.Listener {

  override fun onTracksChanged(tracks: PlayerTracks) {
    // Refreshed first so that selection below works on the current track list.
    controller.getPlayerView().trackManager.refreshTracks()

    // A null source ends the handler. Any other value is treated as a MediaSourceSelector.
    val videoData = (controller.getPlayerView().videoData ?: return) as MediaSourceSelector
    val autoCdnCount = videoData.cdnModel?.cdnList?.filter { it.label?.lowercase(Locale.ROOT) == "auto" }?.size ?: 0
    // With more than one CDN labelled "auto" (case-insensitive), automatic quality selection is
    // left alone.
    if (autoCdnCount > 1) return
    val trackManager = controller.getPlayerView().trackManager
    // Once quality has been chosen, later track changes keep that choice.
    if (trackManager.qualitySelected) return

    // Without a priority, the flag stays unset and the next track change checks again.
    val priority = trackManager.playerView.videoData?.qualitySettings?.priority ?: return
    when (priority) {
      VideoData.Priority.High ->
        trackManager.selectInitialQuality(true)

      VideoData.Priority.Low ->
        trackManager.selectInitialQuality(false)

      else -> return
    }
    // Set only after a High or Low selection. Other priorities leave it unset.
    trackManager.qualitySelected = true
  }

  override fun onAvailableCommandsChanged(commands: ExoPlayerWrapper.Commands) = Unit

  override fun onAudioAttributesChanged(audioAttributes: PlayerAudioAttributes) = Unit

  override fun onCues(cues: List<*>) = Unit

  override fun onCues(cues: SubtitleCues) = Unit

  override fun onDeviceInfoChanged(deviceInfo: PlayerDeviceInfo) = Unit

  override fun onEvents(player: ExoPlayerWrapper, events: ExoPlayerWrapper.Events) = Unit

  override fun onIsLoadingChanged(isLoading: Boolean) = Unit

  override fun onIsPlayingChanged(isPlaying: Boolean) = Unit

  override fun onLoadingChanged(isLoading: Boolean) = Unit

  override fun onMediaItemTransition(mediaItem: PlayerMediaItem, reason: Int) = Unit

  override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) = Unit

  override fun onMetadata(metadata: Metadata) = Unit

  override fun onPlaybackParametersChanged(playbackParameters: PlayerPlaybackParameters) = Unit

  override fun onPlaybackStateChanged(playbackState: Int) = Unit

  override fun onPlaybackSuppressionReasonChanged(reason: Int) = Unit

  override fun onPlayerError(error: PlaybackException?) = Unit

  override fun onPlayerErrorChanged(error: PlaybackException?) = Unit

  override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = Unit

  override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) = Unit

  override fun onPositionDiscontinuity(reason: Int) = Unit

  override fun onPositionDiscontinuity(oldPosition: ExoPlayerWrapper.PositionInfo, newPosition: ExoPlayerWrapper.PositionInfo, reason: Int) = Unit

  override fun onRenderedFirstFrame() = Unit

  override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) = Unit

  override fun onSurfaceSizeChanged(width: Int, height: Int) = Unit

  override fun onTimelineChanged(timeline: PlayerTimeline, reason: Int) = Unit

  override fun onTrackSelectionParametersChanged(parameters: TrackParameters) = Unit

  override fun onVideoSizeChanged(videoSize: PlayerVideoSize) = Unit
}
