/*
 * An immutable snapshot of player state, apart from the volatile position fields. Each copyWith
 * method builds a new instance that replaces only the named values. copyWithUpdatedTime and
 * copyWithPositions re-stamp positionUpdateTimeMs with the current elapsed realtime, while the
 * other copies keep the old stamp. getEstimatedPositionUs extrapolates from the stored position
 * and stamp only while isPlaying holds, scaling elapsed time by the playback speed.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.ExoPlaybackException;

import java.util.List;

public final class PlaybackSuppressionState {
    /**
     * One shared id wrapping a fresh Object, so its identity belongs to this class; createInitial
     * uses it for both the playing and the loading period.
     */
    public static final androidx.media3.exoplayer.source.i.b UNSET_PERIOD_ID =
            new androidx.media3.exoplayer.source.i.b(new Object());
    public final androidx.media3.exoplayer.source.i.b loadingPeriodId;
    public final TrackSelectionResult trackSelectorResult;
    public final long requestedPositionUs;
    public final Timeline timeline;
    public final androidx.media3.exoplayer.source.i.b periodId;
    public final TrackGroupArray trackGroups;
    public final ExoPlaybackException playbackException;
    public final boolean playWhenReady;
    public final boolean isLoading;
    public final List<Metadata> staticMetadata;
    public final PlaybackParams playbackParameters;
    public final boolean offloadSleeping;
    public final int repeatMode;
    public final int playbackState;
    public final int suppressionReason;
    /**
     * These fields are volatile so other threads can read them without locking;
     * getEstimatedPositionUs relies on that to read positionUs and positionUpdateTimeMs as a
     * consistent pair.
     */
    public volatile long bufferedPositionUs;
    public volatile long totalBufferedDurationUs;
    public final long contentPositionUs;
    public volatile long positionUs;
    public volatile long positionUpdateTimeMs;

    public PlaybackSuppressionState(Timeline timeline, androidx.media3.exoplayer.source.i.b periodId,
            long requestedPositionUs, long contentStartPositionUs, int playbackState, ExoPlaybackException playbackException,
            boolean isLoading, TrackGroupArray trackGroups, TrackSelectionResult trackSelectorResult,
            List<Metadata> staticMetadata, androidx.media3.exoplayer.source.i.b loadingPeriodId,
            boolean playWhenReady, int repeatMode, int suppressionReason, PlaybackParams playbackParameters,
            long bufferedPositionUs, long totalBufferedDurationUs, long positionUs, long positionUpdateTimeMs,
            boolean offloadSleeping) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.requestedPositionUs = requestedPositionUs;
        // The contentStartPositionUs argument is stored as contentPositionUs.
        this.contentPositionUs = contentStartPositionUs;
        this.playbackState = playbackState;
        this.playbackException = playbackException;
        this.isLoading = isLoading;
        this.trackGroups = trackGroups;
        this.trackSelectorResult = trackSelectorResult;
        this.staticMetadata = staticMetadata;
        this.loadingPeriodId = loadingPeriodId;
        this.playWhenReady = playWhenReady;
        this.repeatMode = repeatMode;
        this.suppressionReason = suppressionReason;
        this.playbackParameters = playbackParameters;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
        this.positionUs = positionUs;
        this.positionUpdateTimeMs = positionUpdateTimeMs;
        this.offloadSleeping = offloadSleeping;
    }

    /**
     * Starts from an empty timeline, the shared unset id, playbackState 1, no error, empty tracks
     * and metadata, default parameters, repeatMode 1, and every buffered position, position and
     * stamp at zero.
     */
    public static PlaybackSuppressionState createInitial(TrackSelectionResult emptyTrackSelectorResult) {
        Timeline timeline = Timeline.EMPTY;
        return new PlaybackSuppressionState(
                timeline,
                UNSET_PERIOD_ID,
                -9223372036854775807L,
                0L,
                1,
                null,
                false,
                TrackGroupArray.EMPTY,
                emptyTrackSelectorResult,
                (List) com.google.common.collect.l.EMPTY,
                UNSET_PERIOD_ID,
                false,
                1,
                0,
                PlaybackParams.DEFAULT,
                0L,
                0L,
                0L,
                0L,
                false);
    }

    /**
     * Rebases the state: the extrapolated position becomes the stored one and is stamped with the
     * current time, so later estimates grow from here.
     */
    public PlaybackSuppressionState copyWithUpdatedTime() {
        return new PlaybackSuppressionState(timeline, periodId, requestedPositionUs,
                contentPositionUs, playbackState, playbackException, isLoading, trackGroups,
                trackSelectorResult, staticMetadata, loadingPeriodId, playWhenReady, repeatMode,
                suppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs,
                getEstimatedPositionUs(), SystemClock.elapsedRealtime(), offloadSleeping);
    }

    /**
     * The requestedContentPositionUs argument lands in requestedPositionUs, bufferedPositionUs is
     * carried over from this instance, and the new positionUs is stamped with the current time.
     */
    public PlaybackSuppressionState copyWithPositions(androidx.media3.exoplayer.source.i.b periodId,
            long positionUs, long requestedContentPositionUs, long contentPositionUs,
            long totalBufferedDurationUs, TrackGroupArray trackGroups, TrackSelectionResult trackSelectorResult,
            List<Metadata> staticMetadata) {
        return new PlaybackSuppressionState(timeline, periodId, requestedContentPositionUs,
                contentPositionUs, playbackState, playbackException, isLoading, trackGroups,
                trackSelectorResult, staticMetadata, loadingPeriodId, playWhenReady, repeatMode,
                suppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs,
                positionUs, SystemClock.elapsedRealtime(), offloadSleeping);
    }

    public long getEstimatedPositionUs() {
        // When not playing, the position is frozen and returned without extrapolation.
        if (!isPlaying()) {
            return positionUs;
        }
        // Re-read until both volatile fields belong to the same update.
        while (true) {
            long updatePositionUs = positionUpdateTimeMs;
            long updatePositionUsSnapshot = positionUs;
            if (updatePositionUs != positionUpdateTimeMs) {
                continue;
            }
            // The elapsed wall time times the speed is added to the millisecond form of the stored
            // position: a position stamped 1000 ms ago at speed 1.5 gains 1500 before msToUs
            // converts the sum back.
            long elapsedTimeMs = SystemClock.elapsedRealtime() - updatePositionUs;
            long estimatedPositionMs =
                    BinarySearch.usToMs(updatePositionUsSnapshot) + (long) (elapsedTimeMs * playbackParameters.speed);
            return BinarySearch.msToUs(estimatedPositionMs);
        }
    }

    /**
     * Replaces only loadingPeriodId and keeps the existing position stamp.
     */
    public PlaybackSuppressionState copyWithLoadingPeriodId(
            androidx.media3.exoplayer.source.i.b loadingPeriodId) {
        return new PlaybackSuppressionState(timeline, periodId, requestedPositionUs,
                contentPositionUs, playbackState, playbackException, isLoading, trackGroups,
                trackSelectorResult, staticMetadata, loadingPeriodId, playWhenReady, repeatMode,
                suppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs,
                positionUs, positionUpdateTimeMs, offloadSleeping);
    }

    /**
     * Replaces all three values at once but keeps positionUs and its stamp unchanged, so the next
     * estimate still counts from the old stamp.
     */
    public PlaybackSuppressionState copyWithPlayWhenReady(boolean playWhenReady, int repeatMode,
            int suppressionReason) {
        return new PlaybackSuppressionState(timeline, periodId, requestedPositionUs,
                contentPositionUs, playbackState, playbackException, isLoading, trackGroups,
                trackSelectorResult, staticMetadata, loadingPeriodId, playWhenReady, repeatMode,
                suppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs,
                positionUs, positionUpdateTimeMs, offloadSleeping);
    }

    /**
     * Replaces only the playback error; a null argument clears it.
     */
    public PlaybackSuppressionState copyWithError(
            ExoPlaybackException playbackException) {
        return new PlaybackSuppressionState(timeline, periodId, requestedPositionUs,
                contentPositionUs, playbackState, playbackException, isLoading, trackGroups,
                trackSelectorResult, staticMetadata, loadingPeriodId, playWhenReady, repeatMode,
                suppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs,
                positionUs, positionUpdateTimeMs, offloadSleeping);
    }

    /**
     * Replaces only playbackState, which also decides whether isPlaying can hold.
     */
    public PlaybackSuppressionState copyWithPlaybackState(int playbackState) {
        return new PlaybackSuppressionState(timeline, periodId, requestedPositionUs,
                contentPositionUs, playbackState, playbackException, isLoading, trackGroups,
                trackSelectorResult, staticMetadata, loadingPeriodId, playWhenReady, repeatMode,
                suppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs,
                positionUs, positionUpdateTimeMs, offloadSleeping);
    }

    /**
     * Replaces only the timeline; the period ids are kept as they are.
     */
    public PlaybackSuppressionState copyWithTimeline(Timeline timeline) {
        return new PlaybackSuppressionState(timeline, periodId, requestedPositionUs,
                contentPositionUs, playbackState, playbackException, isLoading, trackGroups,
                trackSelectorResult, staticMetadata, loadingPeriodId, playWhenReady, repeatMode,
                suppressionReason, playbackParameters, bufferedPositionUs, totalBufferedDurationUs,
                positionUs, positionUpdateTimeMs, offloadSleeping);
    }

    /**
     * All three must hold together: playbackState equals 3, playWhenReady is set, and
     * suppressionReason is 0.
     */
    public boolean isPlaying() {
        return playbackState == 3
                && playWhenReady
                && suppressionReason == 0;
    }
}
