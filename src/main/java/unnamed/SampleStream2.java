/*
 * Serves the events of an EmsgTrack as a sequence of samples to a SampleStream reader, one sample
 * per entry of the track's timestamp array. sampleIndex is the next event to hand out. read, skip,
 * seekTo and reset all move it, and reset also swaps in a new track. The format is sent once
 * before the first sample, and again whenever the read flags ask for it.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

import java.io.IOException;

public final class SampleStream2 implements SampleStream {
    public final androidx.media3.common.a format;
    public final SampleDecoder sampleDecoder;
    public EmsgTrack chunk;
    public long[] timesUs;
    /**
     * Holds a seek target that landed past the last event while loadingFinished was true, so that
     * reset can apply it to the next track. Otherwise it holds the no-time marker
     * -9223372036854775807.
     */
    public long pendingSeekUs;
    public int sampleIndex;
    public boolean loadingFinished;
    public boolean formatSent;

    public SampleStream2(EmsgTrack eventStream, androidx.media3.common.a format, boolean z) {
        this.format = format;
        this.chunk = eventStream;
        this.sampleDecoder = new SampleDecoder();
        this.pendingSeekUs = -9223372036854775807L;
        this.timesUs = eventStream.timestamps;
        // pendingSeekUs is set first because reset reads it. sampleIndex is still 0 here, so reset
        // does not index timesUs.
        reset(eventStream, z);
    }

    @Override
    public final int skip(long positionUs) {
        // Never moves backwards. At index 2 with a search result of 5, three samples are skipped.
        // With a result of 1, none are skipped.
        int max = Math.max(this.sampleIndex, ArrayUtil.binarySearch(timesUs, positionUs, true));
        int i = max - this.sampleIndex;
        this.sampleIndex = max;
        return i;
    }

    @Override
    public final void throwIfError() throws IOException {}
    @Override
    public final boolean isReady() {
        return true;
    }
    @Override
    public final int read(DrmSessionHolder b, DecoderInputBuffer buffer, int flags) {
        int i = this.sampleIndex;
        boolean z = i == this.timesUs.length;
        if (z && !this.loadingFinished) {
            buffer.setFlags(4);
            return -4;
        }
        // The format goes out before any sample and whenever flag bit 2 is set. The call then
        // returns without moving sampleIndex.
        if ((flags & 2) != 0 || !this.formatSent) {
            b.format = this.format;
            this.formatSent = true;
            return -5;
        }
        if (z) {
            return -3;
        }
        // With flag bit 1 set, sampleIndex stays put, so the same event is returned again. With
        // bit 4 set, the event is not encoded or copied, but the timestamp is still written.
        if ((flags & 1) == 0) {
            this.sampleIndex = i + 1;
        }
        if ((flags & 4) == 0) {
            byte[] oneMessage = this.sampleDecoder.toBytes(this.chunk.events[i]);
            buffer.ensureSpaceForWrite(oneMessage.length);
            buffer.data.put(oneMessage);
        }
        buffer.timeUs = this.timesUs[i];
        buffer.setFlags(1);
        return -4;
    }

    public final void seekTo(long j) {
        int binarySearch = ArrayUtil.binarySearch(timesUs, j, true);
        this.sampleIndex = binarySearch;
        this.pendingSeekUs = (this.loadingFinished && binarySearch == this.timesUs.length) ? j : -9223372036854775807L;
    }
    /**
     * Records the timestamp of the last handed-out event before swapping tracks, then repositions
     * in the new timestamps. A pending seek wins; otherwise the search starts from that timestamp.
     * If nothing was read yet, sampleIndex stays unchanged.
     */
    public final void reset(EmsgTrack stream, boolean z) {
        long j;
        int i = this.sampleIndex;
        if (i == 0) {
            j = -9223372036854775807L;
        } else {
            long[] jArr = this.timesUs;
            j = jArr[i - 1];
        }
        this.loadingFinished = z;
        this.chunk = stream;
        long[] jArr2 = stream.timestamps;
        this.timesUs = jArr2;
        long j2 = this.pendingSeekUs;
        if (j2 != -9223372036854775807L) {
            seekTo(j2);
        } else if (j != -9223372036854775807L) {
            this.sampleIndex = ArrayUtil.binarySearch(jArr2, j, false);
        }
    }
}
