/*
 * Stores a track's sample table as parallel arrays indexed by sample number. It finds the nearest
 * sync sample, one whose flags have bit 1 set, at or around a given time.
 */
package unnamed;

public final class SampleIndex {
   public final SegmentInfo track;
    public final int[] sizes;
    public final long[] offsets;
   public final long[] timesUs;
  public final int[]  flags;
    public final int maxSampleSize;
    public final int sampleCount;
    public final long durationUs;

    public SampleIndex(SegmentInfo track, long[] offsets, int[] sizes, int maxSampleSize, long[] timesUs, int[] flags, long durationUs) {
        // All four arrays must have the same length, and sampleCount is taken from offsets.
        Assertions2.checkArgument(sizes.length == timesUs.length);
        Assertions2.checkArgument(offsets.length == timesUs.length);
        Assertions2.checkArgument(flags.length == timesUs.length);
        this.track = track;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maxSampleSize = maxSampleSize;
        this.timesUs = timesUs;
        this.flags = flags;
        this.durationUs = durationUs;
        this.sampleCount = offsets.length;
        // The caller's flags array is changed in place.
        if (flags.length > 0) {
            // mark the last sample
            flags[flags.length - 1] |= 536870912;
        }

    }

    public final int findSyncSampleBefore(long timeUs) {
        // Walks back from the binary search result until it finds a sample with bit 1 set, and
        // returns -1 if none is found.
        int index = ArrayUtil.binarySearchFloor(this.timesUs, timeUs, false);

        for (; index >= 0; --index) {
            if ((this.flags[index] & 1) != 0) {
                return index;
            }
        }

        return -1;
    }

    public final int findSyncSampleAfter(long timeUs) {
        // Walks forward from the binary search result to the first sync sample, and returns -1 if
        // the end is reached.
        int index = ArrayUtil.binarySearchCeil(this.timesUs, timeUs, true);

        for (; index < this.timesUs.length; ++index) {
            if ((this.flags[index] & 1) != 0) {
                return index;
            }
        }

        return -1;
    }
}
