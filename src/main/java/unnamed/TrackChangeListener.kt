/*
 * Reacts to track changes on a controller's player: it refreshes the track list and notifies the
 * player view, then applies a one-time quality limit chosen from the video data's download
 * priority. The forceSelection flag on the track manager, which the controller also sets for radio
 * channels, stops the limit from being applied again. Every other Player.Listener callback is a
 * no-op.
 */
package unnamed

import androidx.media3.common.AudioAttributes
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
import java.util.Locale
import kotlin.Unit

class TrackChangeListener(private val controller: LiveTvPlaybackController) : Player.Listener {

  /**
   * The refresh and the notification run on every track change, before any early return.
   */
  override fun onTracksChanged(tracks: Tracks) {
    controller.getPlayerView().trackManager.refreshTracks()
    // The controls then rebuild their options (quality, language) from the new tracks.
    controller.getPlayerView().notifyReady()

    // A null source ends the handler. Any other value is treated as a MediaSourceSelector.
    val videoData = (controller.getPlayerView().videoData ?: return) as MediaSourceSelector
    // Counts CDN entries labelled "auto" in any case, using Locale.ROOT so that the lowercasing
    // does not depend on the device language. For example, labels "Auto", "AUTO" and "HD" count 2,
    // which skips the limit; zero or one entry lets it proceed.
    val autoCdnCount = videoData.cdnModel?.cdnList?.filter { it.label?.lowercase(Locale.ROOT) == "auto" }?.size ?: 0
    if (autoCdnCount > 1) return
    val trackManager = controller.getPlayerView().trackManager
    if (trackManager.forceSelection) return

    // High priority limits quality and Low does not; a missing or other priority returns without
    // setting forceSelection, so the next track change tries again.
    val priority = trackManager.playerView.videoData?.downloadState?.priority ?: return
    when (priority) {
      DownloadItem.Priority.High ->
        trackManager.setQualityLimit(true)

      DownloadItem.Priority.Low ->
        trackManager.setQualityLimit(false)

      else -> return
    }
    // Set only after a limit is applied, so later track changes keep that choice.
    trackManager.forceSelection = true
  }

  /**
   * The remaining overrides do nothing and only satisfy the listener interface.
   */
  override fun onAvailableCommandsChanged(commands: Player.Commands) = Unit

  override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) = Unit

  override fun onCues(cues: List<Cue>) = Unit

  override fun onCues(cues: CueGroup) = Unit

  override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) = Unit

  override fun onEvents(player: Player, events: Player.Events) = Unit

  override fun onIsLoadingChanged(isLoading: Boolean) = Unit

  override fun onIsPlayingChanged(isPlaying: Boolean) = Unit

  override fun onLoadingChanged(isLoading: Boolean) = Unit

  override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = Unit

  override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) = Unit

  override fun onMetadata(metadata: Metadata) = Unit

  override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) = Unit

  override fun onPlaybackStateChanged(playbackState: Int) = Unit

  override fun onPlaybackSuppressionReasonChanged(reason: Int) = Unit

  override fun onPlayerError(error: PlaybackException) = Unit

  override fun onPlayerErrorChanged(error: PlaybackException?) = Unit

  override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = Unit

  override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) = Unit

  override fun onPositionDiscontinuity(reason: Int) = Unit

  override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) = Unit

  override fun onRenderedFirstFrame() = Unit

  override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) = Unit

  override fun onSurfaceSizeChanged(width: Int, height: Int) = Unit

  override fun onTimelineChanged(timeline: Timeline, reason: Int) = Unit

  override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) = Unit

  override fun onVideoSizeChanged(videoSize: VideoSize) = Unit
}
