/*
 * Immutable bundle of a track's type and index, a format object, a selection reason, a data
 * payload and start and end times; it only stores its seven values.
 */
package unnamed;

public final class DecodedSample {
    public final int trackType;
    public final int trackIndex;
    public final androidx.media3.common.a format;
    public final int selectionReason;
    public final Object data;
    public final long startTimeUs;
    public final long endTimeUs;

    public DecodedSample(int trackType, int trackIndex, androidx.media3.common.a format, int selectionReason, Object data, long startTimeUs, long endTimeUs) {
        this.trackType = trackType;
        this.trackIndex = trackIndex;
        this.format = format;
        this.selectionReason = selectionReason;
        this.data = data;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
