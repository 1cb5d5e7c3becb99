/*
 * Player listener that acts only on timeline changes; every other callback is empty. On a timeline
 * change it reads the tags of the current HLS media playlist and parses the first program
 * date-time into controller.clipStartDate. It then finds the EXTINF entry whose title begins with
 * "secondhalf". The program date-times just before and at that entry define a ClippedTime added to
 * controller.clippedTimes, after which castAvailable is set and the controls' options refreshed.
 * Any exception during parsing is swallowed, leaving whatever controller fields were already
 * written.
 */
package unnamed;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.hls.HlsManifest;

import com.cyneria.iq.models.richPlayer.ClippedTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import androidx.media3.common.AudioAttributes;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.apache.commons.lang3.StringUtils;

public final class PlayerTimelineListener implements Player.Listener {
    /**
     * Target of every write in onTimelineChanged; its player view supplies the player and the
     * controls that get refreshed.
     */
    public final ProductPlaybackController controller;
    
    @Override
    public final void onTimelineChanged(final Timeline timeline, final int reason) {
        Intrinsics.checkNotNullParameter(timeline, "timeline");
        final Player player = this.controller.getPlayerView().getRequireExoPlayer();
        final Object manifest;
        // With no player there is no manifest, and a non-HLS manifest fails the instanceof test,
        // so either case returns without changes.
        if (player != null) {
            manifest = player.getCurrentManifest();
        } else {
            manifest = null;
        }
        if (manifest instanceof HlsManifest) {
            final HlsManifest hlsManifest = (HlsManifest) manifest;
            try {
                final Iterable<?> tags = hlsManifest.mediaPlaylist.tags;
                Intrinsics.checkNotNullExpressionValue(tags, "manifest.mediaPlaylist.tags");
                final List<Object> dates = new ArrayList<>();
                // Date tags are gathered in playlist order; dates[k] is later read with an index
                // counted over EXTINF entries, so both lists keep playlist order.
                for (final Object item : tags) {
                    final String tag = (String) item;
                    Intrinsics.checkNotNullExpressionValue(tag, "it");
                    if (StringsKt.startsWith(tag, "#EXT-X-PROGRAM-DATE-TIME:", false)) {
                        dates.add(item);
                    }
                }
                final Iterable<?> tags2 = hlsManifest.mediaPlaylist.tags;
                Intrinsics.checkNotNullExpressionValue(tags2, "manifest.mediaPlaylist.tags");
                final List<Object> durations = new ArrayList<>();
                // EXTINF tags hold a duration and then, after the first comma, a title; only the
                // title is inspected below.
                for (final Object item : tags2) {
                    final String tag = (String) item;
                    Intrinsics.checkNotNullExpressionValue(tag, "it");
                    if (StringsKt.startsWith(tag, "#EXTINF:", false)) {
                        durations.add(item);
                    }
                }
                // first throws NoSuchElementException when the playlist has no program date-time
                // tag, and the catch below absorbs it.
                final Object first = CollectionsKt.first(dates);
                Intrinsics.checkNotNullExpressionValue(first, "dates.first()");
                final String startText = StringUtils.replace((String) first, "#EXT-X-PROGRAM-DATE-TIME:", "");
                // The pattern requires a .SSS millisecond part and a literal Z; a timestamp
                // without milliseconds fails to parse and ends in the catch.
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
                // Since Z is matched as plain text, the zone is set explicitly so the text is read
                // as UTC rather than device local time.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                this.controller.clipStartDate = simpleDateFormat.parse(startText);
                // Counts the EXTINF entries before the first one whose title starts with "secondhalf". When
                // nothing matches the index becomes -1.
                final Iterator<?> iterator = durations.iterator();
                int secondHalfIndex = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        secondHalfIndex = -1;
                        break;
                    }
                    final String tag = (String) iterator.next();
                    Intrinsics.checkNotNullExpressionValue(tag, "it");
                    // The title is everything after the first comma; with no comma indexOf gives
                    // -1 and the whole tag, including "#EXTINF:", is tested.
                    if (StringsKt.startsWith(tag.substring(tag.indexOf(',') + 1), "secondhalf", false)) {
                        break;
                    }
                    secondHalfIndex++;
                }
                // Example: titles "intro", "part", "secondhalf" give secondHalfIndex 2, so
                // dates[1] and dates[2] bound the clip. An index of 0 or -1 makes previousIndex
                // negative, dates.get throws, and the catch ends the method.
                final int previousIndex = secondHalfIndex - 1;
                final Object previousTag = dates.get(previousIndex);
                Intrinsics.checkNotNullExpressionValue(previousTag, "dates[secondHalfIndex-1]");
                final Date clipStart = simpleDateFormat.parse(StringUtils.replace((String) previousTag, "#EXT-X-PROGRAM-DATE-TIME:", ""));
                final Object secondHalfTag = dates.get(secondHalfIndex);
                Intrinsics.checkNotNullExpressionValue(secondHalfTag, "dates[secondHalfIndex]");
                final Date clipEnd = simpleDateFormat.parse(StringUtils.replace((String) secondHalfTag, "#EXT-X-PROGRAM-DATE-TIME:", ""));
                if (clipStart != null) {
                    // relativeStartTimeUs is in microseconds; dividing by 1000 gives milliseconds
                    // before the int cast for Calendar.add.
                    final long milliseconds = hlsManifest.mediaPlaylist.segments.get(previousIndex).relativeStartTimeUs / 1000;
                    final Calendar calendar = Calendar.getInstance();
                    calendar.setTime(clipStart);
                    calendar.add(Calendar.MILLISECOND, (int) milliseconds);
                }
                if (clipStart != null && clipEnd != null) {
                    // Duration is clipEnd minus clipStart in milliseconds, e.g. 10:00:00.000 to
                    // 10:45:00.000 gives 2,700,000.
                    this.controller.clippedTimes.add(new ClippedTime(clipStart, clipEnd.getTime() - clipStart.getTime()));
                    final ProductPlaybackController controller = this.controller;
                    // Set only after a clip has been recorded, followed by a refresh of the
                    // controls' options.
                    controller.castAvailable = true;
                    controller.getPlayerView().getPlayerControlsView().refreshOptions();
                }
                return;
            }
            catch (Exception ex) {}
        }
    }
    
    /**
     * Every Player.Listener callback from here on has an empty body, so only timeline changes have
     * any effect.
     */
    @Override
    public final void onAudioAttributesChanged(final AudioAttributes audioAttributes) {
    }
    
    @Override
    public final void onAvailableCommandsChanged(final Player.Commands commands) {
    }
    
    @Override
    public final void onCues(final CueGroup subtitleCues) {
    }
    
    @Override
    public final void onCues(final List<Cue> cues) {
    }
    
    @Override
    public final void onDeviceInfoChanged(final DeviceInfo deviceInfo) {
    }
    
    @Override
    public final void onEvents(final Player player, final Player.Events events) {
    }
    
    @Override
    public final void onIsLoadingChanged(final boolean isLoading) {
    }
    
    @Override
    public final void onIsPlayingChanged(final boolean isPlaying) {
    }
    
    @Override
    public final void onLoadingChanged(final boolean isLoading) {
    }
    
    @Override
    public final void onMediaItemTransition(final MediaItem mediaItem, final int reason) {
    }
    
    @Override
    public final void onMediaMetadataChanged(final MediaMetadata mediaMetadata) {
    }
    
    @Override
    public final void onMetadata(final Metadata metadata) {
    }
    
    @Override
    public final void onPlayWhenReadyChanged(final boolean playWhenReady, final int reason) {
    }
    
    @Override
    public final void onPlaybackParametersChanged(final PlaybackParameters playbackParameters) {
    }
    
    @Override
    public final void onPlaybackStateChanged(final int playbackState) {
    }
    
    @Override
    public final void onPlaybackSuppressionReasonChanged(final int playbackSuppressionReason) {
    }
    
    @Override
    public final void onPlayerError(final PlaybackException error) {
    }
    
    @Override
    public final void onPlayerErrorChanged(final PlaybackException error) {
    }
    
    @Override
    public final void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
    }
    
    @Override
    public final void onPositionDiscontinuity(final int reason) {
    }
    
    @Override
    public final void onPositionDiscontinuity(final Player.PositionInfo oldPosition, final Player.PositionInfo newPosition, final int reason) {
    }
    
    @Override
    public final void onRenderedFirstFrame() {
    }
    
    @Override
    public final void onSkipSilenceEnabledChanged(final boolean skipSilenceEnabled) {
    }
    
    @Override
    public final void onSurfaceSizeChanged(final int width, final int height) {
    }
    
    @Override
    public final void onTrackSelectionParametersChanged(final TrackSelectionParameters trackParameters) {
    }
    
    @Override
    public final void onTracksChanged(final Tracks tracks) {
    }
    
    @Override
    public final void onVideoSizeChanged(final VideoSize videoSize) {
    }
    
    /**
     * The controller is stored as given; the listener holds no other state.
     */
    public PlayerTimelineListener(final ProductPlaybackController controller) {
        this.controller = controller;
    }
}
