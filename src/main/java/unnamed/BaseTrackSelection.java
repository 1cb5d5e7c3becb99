/*
 * Selects a non-empty subset of a TrackGroup's formats and keeps them in sorted order, alongside
 * each format's index in the group and a per-track exclusion deadline. Lookups map between
 * selection positions and group indices, and getFormat and getTrackCount read the position
 * returned by getBufferedCount(). canReadAt excludes a track for a time, but never the last track
 * that is still usable. The playback hooks here do nothing.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public abstract class BaseTrackSelection implements MediaTrackController {
    public final int trackCount;
    public final int[] trackIndices;

    public int cachedHashCode;
    public final androidx.media3.common.a[] formats;
    public final TrackGroup trackGroup;
    public final long[] excludeUntilTimes;

    public BaseTrackSelection(TrackGroup group, int[] tracks, int unused) {
        // At least one track is required; an empty array throws before anything is built.
        Assertions2.checkArgument(tracks.length > 0);
        Objects.requireNonNull(group);
        trackGroup = group;
        this.trackCount = tracks.length;
        this.formats = new androidx.media3.common.a[this.trackCount];
        for (int i = 0; i < tracks.length; i++) {
            this.formats[i] = group.formats[tracks[i]];
        }
        // After sorting, trackIndices is rebuilt from the sorted formats, so formats[i] and
        // trackIndices[i] always describe the same track.
        Arrays.sort(this.formats, SortComparator.orderByFormatIndex);
        this.trackIndices = new int[this.trackCount];
        for (int i = 0; i < this.trackCount; i++) {
            this.trackIndices[i] = group.indexOf(this.formats[i]);
        }
        this.excludeUntilTimes = new long[this.trackCount];
    }

    @Override
    public final TrackGroup getTrackGroup() {
        return this.trackGroup;
    }

    @Override
    public final androidx.media3.common.a getFormatAt(int index) {
        return this.formats[index];
    }

    @Override
    public final int getIndexInTrackGroup(int index) {
        return this.trackIndices[index];
    }

    @Override
    public final int indexOfTrack(int index) {
        // Linear search from a group index back to a selection position; -1 when that group track
        // is not selected.
        for (int i = 0; i < this.trackCount; i++) {
            if (this.trackIndices[i] == index) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final androidx.media3.common.a getFormat() {
        return this.formats[getBufferedCount()];
    }

    @Override
    public final int getTrackCount() {
        return this.trackIndices[getBufferedCount()];
    }

    @Override
    public final int length() {
        return this.trackIndices.length;
    }

    @Override
    public final int indexOf(androidx.media3.common.a format) {
        for (int i = 0; i < this.trackCount; i++) {
            // Compares by identity, so a distinct but equal format instance is reported as -1.
            if (this.formats[i] == format) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final void flush() {
    }

    @Override
    public void enable() {
    }

    @Override
    public void disable() {
    }

    @Override
    public final void setPlaying(boolean isPlaying) {
    }

    @Override
    public int countSamplesUntil(long timeUs, List<? extends QueuedChunk> queue) {
        // Returning the queue size keeps every queued chunk.
        return queue.size();
    }

    @Override
    public final boolean readSample(long nanosecondPresentationTime, SampleHolder buffer, List queue) {
        return false;
    }

    @Override
    public void setVolume(float volume) {
    }

    @Override
    public final void release() {
    }

    @Override
    public final boolean equals(Object other) {
        boolean z = true;
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        BaseTrackSelection baseTrackSelection = (BaseTrackSelection) other;
        // Equal only for the same concrete class with an equal group and the same selected indices
        // in the same order.
        if (!this.trackGroup.equals(baseTrackSelection.trackGroup) || !Arrays.equals(this.trackIndices, baseTrackSelection.trackIndices)) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Zero means not yet computed, so a hash that really comes out as 0 is recomputed on every
        // call.
        if (this.cachedHashCode == 0) {
            this.cachedHashCode = Arrays.hashCode(this.trackIndices) + (this.trackGroup.hashCode() * 31);
        }
        return this.cachedHashCode;
    }

    @Override
    public final boolean isReadyAt(int index, long nanosecond) {
        // True while the track's exclusion deadline is still after the given time, i.e. the track
        // is excluded then.
        return this.excludeUntilTimes[index] > nanosecond;
    }

    @Override
    public final boolean canReadAt(int index, long nanosecond) {
        long j = SystemClock.elapsedRealtime();
        // z starts true if this track is already excluded; otherwise the loop sets it once some
        // other track is still usable now.
        boolean z = isReadyAt(index, j);
        for (int i = 0; i < this.trackCount && !z; i++) {
            z = i != index && !isReadyAt(i, j);
        }
        // Refuses when excluding this track would leave no usable track.
        if (!z) {
            return false;
        }
        long[] jArr = this.excludeUntilTimes;
        long j2 = jArr[index];
        int sdkInt = ArrayUtil.SDK_INT;
        // Deadline is now plus the duration, e.g. now 1000 and duration 500 give 1500, and the
        // later of old and new deadline is kept.
        long until = j + nanosecond;
        // Saturate at Long.MAX_VALUE when the addition overflows.
        jArr[index] = Math.max(j2, ((nanosecond ^ until) & (j ^ until)) >= 0 ? until : Long.MAX_VALUE);
        return true;
    }
}
