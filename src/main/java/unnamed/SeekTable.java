/*
 * Maps between play time and byte offset using a table of positions scaled to 0..256 of dataSize,
 * indexed by whole percent of the duration from 0 to 99. getSeekPoints interpolates forward from
 * time to byte, and getSeekTimeUs runs the same interpolation backward. With no table the stream
 * is not seekable, and every seek goes to time 0 at the byte just past frameSize.
 */
package unnamed;

public final class SeekTable implements TimeSeekMap {
    public final long startPosition;
    public final int frameSize;
    public final long durationUs;
    public final int bitrate;
    public final long dataSize;
    public final long[] positionTable;
    public final long dataEndPosition;

    public SeekTable(long startPosition, int frameSize, long durationUs, int bitrate, long dataSize,
            long[] positionTable) {
        this.startPosition = startPosition;
        this.frameSize = frameSize;
        this.durationUs = durationUs;
        this.bitrate = bitrate;
        this.dataSize = dataSize;
        this.positionTable = positionTable;
        // A dataSize of -1 gives an end position of -1 as well.
        this.dataEndPosition = dataSize != -1 ? startPosition + dataSize : -1;
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        if (!isSeekable()) {
            PlaybackPosition position = new PlaybackPosition(0, this.startPosition + this.frameSize);
            return new SeekMap.SeekPoints(position, position);
        }
        long clampedTimeUs = ArrayUtil.clamp(timeUs, 0, this.durationUs);
        double percent = (clampedTimeUs * 100.0d) / this.durationUs;
        double scaledPosition = 0.0d;
        if (percent <= 0.0d) {
            scaledPosition = 0.0d;
        } else if (percent >= 100.0d) {
            scaledPosition = 256.0d;
        } else {
            // Example: durationUs 10,000,000 and timeUs 2,550,000 give percent 25.5 and index 25;
            // with table[25] = 60 and table[26] = 64 the scaled position is 62, and a dataSize of
            // 1,000,000 yields byte offset round(62 / 256 * 1,000,000) = 242,188.
            int index = (int) percent;
            long[] table = this.positionTable;
            AssertUtil.checkNotNull(table);
            double lower = table[index];
            // The last index interpolates toward 256, the end of the data.
            double upper = index == 99 ? 256.0d : table[index + 1];
            scaledPosition = lower + (upper - lower) * (percent - index);
        }
        long byteOffset = ArrayUtil.clamp(Math.round((scaledPosition / 256.0d) * this.dataSize), this.frameSize,
                this.dataSize - 1);
        PlaybackPosition position = new PlaybackPosition(clampedTimeUs, this.startPosition + byteOffset);
        return new SeekMap.SeekPoints(position, position);
    }

    @Override
    public final boolean isSeekable() {
        return this.positionTable != null;
    }

    @Override
    public final long getSeekTimeUs(long position) {
        long offset = position - this.startPosition;
        // Offsets within the first frameSize bytes, or any offset when there is no table, map to
        // time 0.
        if (!isSeekable() || offset <= this.frameSize) {
            return 0;
        }
        long[] table = this.positionTable;
        AssertUtil.checkNotNull(table);
        double scaledPosition = (offset * 256.0d) / this.dataSize;
        int index = ArrayUtil.binarySearch(table, (long) scaledPosition, true);
        long duration = this.durationUs;
        // Continuing the example, offset 242,188 scales to about 62.0001; if the search gives
        // index 25, the bounds are 2,500,000 and 2,600,000 microseconds, the fraction is about
        // 0.50003, and the result is 2,550,003.
        long lowerTimeUs = (index * duration) / 100;
        long upperTimeUs = (duration * (index + 1)) / 100;
        long lowerPosition = table[index];
        long upperPosition;
        if (index == 99) {
            upperPosition = 256;
        } else {
            upperPosition = table[index + 1];
        }
        double interpolation;
        // Equal neighbouring entries would divide by zero, so the fraction is taken as 0 and the
        // lower time is returned.
        if (lowerPosition == upperPosition) {
            interpolation = 0.0d;
        } else {
            interpolation = (scaledPosition - lowerPosition) / (upperPosition - lowerPosition);
        }
        return Math.round(interpolation * (upperTimeUs - lowerTimeUs)) + lowerTimeUs;
    }

    @Override
    public final long getDataEndPosition() {
        return this.dataEndPosition;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final int getBitrate() {
        return this.bitrate;
    }
}
