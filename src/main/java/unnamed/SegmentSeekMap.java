/*
 * Seek map built from parallel lists of segment start times and byte positions, starting with time
 * 0 at the first segment's offset. Seeking by time finds the last entry at or before the target,
 * and a byte position maps back to a time the same way. The constructor also derives an average
 * bitrate from the data size and the duration.
 */
package unnamed;

import java.math.RoundingMode;

public final class SegmentSeekMap implements TimeSeekMap {

    public final ArrayPool timesUs;

    public final ArrayPool positions;

    public final int bitrate;
    public final long dataSize;
    public long durationUs;

    public SegmentSeekMap(long durationUs, long firstSegmentStart, long dataSize) {
      this.durationUs = durationUs;
      this.dataSize = dataSize;
      this.timesUs = new ArrayPool();
      this.positions = new ArrayPool();
      timesUs.pushLong(/* value= */ 0L);
      positions.pushLong(firstSegmentStart);
      // -9223372036854775807L marks an unknown duration, -2147483647 an unknown bitrate
      if (durationUs != -9223372036854775807L) {
        // For 1,000,000 bytes after the first segment and a duration of 2,000,000, (1,000,000 × 8)
        // / 2,000,000 gives 4. A result of 0 or above Integer.MAX_VALUE becomes the unknown
        // marker.
        long bitrate =
            MediaUtil.scaleLargeValue(
                dataSize - firstSegmentStart, /* multiplier= */ 8L, durationUs, RoundingMode.HALF_UP);
        this.bitrate =
            bitrate > 0L && bitrate <= 2147483647L ? (int) bitrate : -2147483647;
      } else {
        this.bitrate = -2147483647;
      }
    }

    @Override
    public long getSeekTimeUs(long value) {
      int index = MediaUtil.findFloorIndex(positions, value);
      return timesUs.getLong(index);
    }

    public boolean isNearLastSegment(long playbackPositionUs) {
      // Uses the last entry's time, so with only the initial entry this compares against 0.
      long end = timesUs.getLong(timesUs.size - 1);
      long deltaToEnd = playbackPositionUs - end;
      return deltaToEnd < 100000L; // threshold - 100ms
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
      int index = MediaUtil.findFloorIndex(timesUs, timeUs);
      long seekTimeUs = timesUs.getLong(index);
      PlaybackPosition first =
          new PlaybackPosition(
              /* timeUs= */ seekTimeUs, /* position= */ positions.getLong(index));
      // An exact hit, or a target at or past the last entry, gives a single point; otherwise the
      // next entry brackets the target.
      if (seekTimeUs == timeUs || index == timesUs.size - 1) {
        return new SeekMap.SeekPoints(first, first);
      } else {
        PlaybackPosition second =
            new PlaybackPosition(
                /* timeUs= */ timesUs.getLong(index + 1),
                /* position= */ positions.getLong(index + 1));
        return new SeekMap.SeekPoints(first, second);
      }
    }

    @Override
    public long getDataSize() {
      return dataSize;
    }

    @Override
    public boolean isSeekable() {
      return true;
    }

    @Override
    public int getBitrate() {
      return bitrate;
    }

    @Override
    public long getEndTimeUs() {
      return durationUs;
    }
}
