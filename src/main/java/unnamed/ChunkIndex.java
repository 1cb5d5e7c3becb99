/*
 * Turns entries of one track's index into seek positions. The constructor builds two integer tags
 * from the track id and type, and it allocates parallel arrays of byte offsets and time units.
 * getSeekPoints converts a time into units and finds an entry with binarySearchFloor. It pairs
 * that entry with the next one, and getSeekPoint turns each entry into a position.
 */
package unnamed;

public final class ChunkIndex {
    public final SampleWriter header;
    public final int timescale;
    public final long durationUs;
    public final int tagLow;
    public final int tagHigh;
    public int entryCount;
    public long[] offsets;
    public int[] timeUnits;
    public int positionCursor;
    public int searchCursor;
    public int lastSample;
    public int currentSegment;

    public ChunkIndex(int trackId, int originalType, long durationUs, int timescale, SampleWriter header) {
        Assertions2.checkArgument(originalType == 1 || originalType == 2);
        this.durationUs = durationUs;
        this.timescale = timescale;
        this.header = header;
        int chunkType = originalType == 2 ? 1667497984 : 1651965952;
        int tens = trackId / 10;
        // two ASCII digits of the track id, ones digit in the higher byte
        int streamTag = trackId % 10 + 48 << 8 | tens + 48;
        // Both type constants have zero low 16 bits, so the digit pair fills the low half; track 7
        // gives (55 << 8) | 48 = 0x3730.
        this.tagLow = chunkType | streamTag;
        this.tagHigh = originalType == 2 ? streamTag | 0x62640000 : -1;
        this.offsets = new long[512];
        this.timeUnits = new int[512];
    }

    public final PlaybackPosition getSeekPoint(int index) {
        // Microseconds per unit come from integer division first, so they are truncated:
        // durationUs 10,000,000 and timescale 250 give 40,000 µs per unit, and entry value 3 gives
        // 120,000 µs.
        long timeUs = durationUs * 1 / timescale * timeUnits[index];
        return new PlaybackPosition(timeUs, offsets[index]);
    }

    /**
     * Returns the seek points around the given time. Both points are the same on an exact match
     * or when there is no following entry.
     */
    public final SeekMapping.SeekPoints getSeekPoints(long timeUs) {
        // The same per-unit step is applied in reverse and truncates: at 40,000 µs per unit,
        // 130,000 µs becomes unit 3.
        int unit = (int) (timeUs / (durationUs * 1 / timescale));
        int index = ArrayUtil.binarySearchFloor(timeUnits, unit, true, true);
        if (timeUnits[index] == unit) {
            PlaybackPosition exact = getSeekPoint(index);
            return new SeekMapping.SeekPoints(exact, exact);
        } else {
            PlaybackPosition before = getSeekPoint(index);
            ++index;
            if (index < offsets.length) {
                return new SeekMapping.SeekPoints(before, getSeekPoint(index));
            } else {
                return new SeekMapping.SeekPoints(before, before);
            }
        }
    }
}
