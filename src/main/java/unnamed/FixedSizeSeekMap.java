/*
 * Seek map for a stream cut into equal-size blocks. The constructor counts the whole blocks
 * between data start and end, dropping any partial block. A time maps to a block index, and a
 * block index maps to a byte offset by multiplying by the block size.
 */
package unnamed;

public final class FixedSizeSeekMap implements SeekMap {
    public final FrameHeader header;
    public final long dataStart;
    public final long blockCount;
    public final int timeScale;
    public final long durationUs;

    public FixedSizeSeekMap(FrameHeader xingHeader, int timeScale, long dataStart, long dataEnd) {
        this.header = xingHeader;
        this.timeScale = timeScale;
        this.dataStart = dataStart;
        this.blockCount = (dataEnd - dataStart) / xingHeader.blockSize;
        this.durationUs = this.blockToUs(this.blockCount);
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // Time times the header's frame rate, over the time scale in microseconds, gives the
        // block; clamping keeps seeks past the end on the last block.
        long blockIndex = ArrayUtil.constrainValue(this.header.frameRateHz * timeUs / (this.timeScale * 1000000L), 0L, this.blockCount - 1L);
        long dataStart = this.dataStart + this.header.blockSize * blockIndex;
        long blockTimeUs = this.blockToUs(blockIndex);
        PlaybackPosition playbackPosition = new PlaybackPosition(blockTimeUs, dataStart);
        // A second point on the next block is returned only when the target lies after this
        // block's start and a next block exists; otherwise both points are the same.
        return blockTimeUs < timeUs && blockIndex != this.blockCount - 1L ? new SeekMap.SeekPoints(playbackPosition, new PlaybackPosition(this.blockToUs(blockIndex + 1L), this.dataStart + this.header.blockSize * (blockIndex + 1L))) : new SeekMap.SeekPoints(playbackPosition, playbackPosition);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    public final long blockToUs(long block) {
        return ArrayUtil.scaleLargeTimestamp(block * (long) this.timeScale, 1000000L, this.header.frameRateHz);
    }
}
