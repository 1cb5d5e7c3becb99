/*
 * Consumer that encodes a MediaSegmentList with the track writer's encoder, writes the bytes to
 * the output and then emits sample metadata with the stored flags. The sample time starts at
 * timeOffsetUs and is shifted by the segment start time, which is either added to it or, when the
 * format has an offset, combined with that offset instead.
 */
package unnamed;

import java.util.Objects;

public final class SampleWriter2 implements Consumer {
    public final SampleTrackWriter writer;
    public final long timeOffsetUs;
    public final int flags;

    public SampleWriter2(SampleTrackWriter trackWriter, long timeOffsetUs, int flags) {
        this.writer = trackWriter;
        this.timeOffsetUs = timeOffsetUs;
        this.flags = flags;
    }

    @Override
    public final void accept(Object obj) {
        SampleTrackWriter trackWriter = this.writer;
        long sampleTimeUs = this.timeOffsetUs;
        int sampleFlags = this.flags;
        MediaSegmentList segmentList = (MediaSegmentList) obj;
        Assertions2.checkNotNull(trackWriter.format);
        byte[] data = trackWriter.encoder.encode(segmentList.segments, segmentList.endTime);
        ParsableByteArray buffer = trackWriter.buffer;
        Objects.requireNonNull(buffer);
        // The buffer is pointed at the new bytes before sampleData reads exactly data.length bytes
        // from it.
        buffer.reset(data, data.length);
        trackWriter.output.sampleData(trackWriter.buffer, data.length);
        long startTimeUs = segmentList.startTime;
        // An unset start time keeps the time offset as the sample time
        if (startTimeUs == -9223372036854775807L) {
            // Without a start time, the format must have no offset either, or checkState throws.
            Assertions2.checkState(trackWriter.format.offsetUs == Long.MAX_VALUE);
        } else {
            long offsetUs = trackWriter.format.offsetUs;
            // For example, timeOffsetUs 1000 and start 500 give 1500 when offsetUs is
            // Long.MAX_VALUE; with offsetUs 200 they give 700, and timeOffsetUs is dropped.
            if (offsetUs == Long.MAX_VALUE) {
                sampleTimeUs += startTimeUs;
            } else {
                sampleTimeUs = startTimeUs + offsetUs;
            }
        }
        trackWriter.output.sampleMetadata(sampleTimeUs, sampleFlags, data.length, 0, null);
    }
}
