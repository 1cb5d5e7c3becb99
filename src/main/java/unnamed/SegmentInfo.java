/*
 * Immutable description of a track's segments. It holds the track type and index, start, end and
 * duration in microseconds, and the format with its index. It also holds an entry array together
 * with offset and size arrays. getEntry returns null when there is no entry array.
 */
package unnamed;

public final class SegmentInfo {
    public final int trackType;
    public final int trackIndex;
    public final long startTimeUs;
    public final long endTimeUs;
    public final long durationUs;
    public final androidx.media3.common.a format;
    public final int formatIndex;
    /**
     * Stored separately from entries.length; getEntry does not check it.
     */
    public final int entryCount;

    public final SegmentEntry[] entries;
    public final long[] offsets;
    public final long[] sizes;

    public SegmentInfo(
            int trackType,
            int trackIndex,
            long startTimeUs,
            long endTimeUs,
            long durationUs,
            androidx.media3.common.a format,
            int formatIndex,
            SegmentEntry[] entries,
            int entryCount,
            long[] offsets,
            long[] sizes) {
        this.trackType = trackType;
        this.trackIndex = trackIndex;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.durationUs = durationUs;
        this.format = format;
        this.formatIndex = formatIndex;
        this.entries = entries;
        this.entryCount = entryCount;
        this.offsets = offsets;
        this.sizes = sizes;
    }

    /**
     * An index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public final SegmentEntry getEntry(int idx) {
        SegmentEntry[] entries = this.entries;
        if (entries == null) {
            return null;
        } else {
            return entries[idx];
        }
    }

}
