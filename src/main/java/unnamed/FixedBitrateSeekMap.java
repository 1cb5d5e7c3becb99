/*
 * Seek map for a stream at one constant bitrate. Both constructors hand the bitrate and frame size
 * to the base class and keep the bitrate and input length. Duration and seek times then come from
 * the base class's position-to-time conversion.
 */
package unnamed;

public final class FixedBitrateSeekMap
extends BitrateSeekMap
implements TimeSeekMap {
    public final int bitrate;
    public final long length;

    public FixedBitrateSeekMap(long inputLength, long firstFramePosition, int bitrate, int frameSize) {
        super(inputLength, firstFramePosition, bitrate, frameSize, false);
        this.bitrate = bitrate;
        this.length = inputLength == -1L ? -1L : inputLength;
    }

    public FixedBitrateSeekMap(long inputLength, long firstFramePosition, FrameHeaders.Header header, boolean allowSeeksIfLengthUnknown) {
        super(inputLength, firstFramePosition, header.bitrate, header.frameSize, allowSeeksIfLengthUnknown);
        this.bitrate = header.bitrate;
        this.length = inputLength == -1L ? -1L : inputLength;
    }

    @Override
    public final int getBitrate() {
        return this.bitrate;
    }

    @Override
    public final long getDurationUs() {
        // An unknown length of -1 gives an unknown duration of -1; otherwise the duration is the
        // time at the last byte position.
        return this.length == -1L ? -1L : this.getTimeUsAtPosition(this.length);
    }

    @Override
    public final long getSeekTimeUs(long position) {
        return this.getTimeUsAtPosition(position);
    }
}
