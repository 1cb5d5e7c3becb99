/*
 * Groups consecutive samples into chunks before handing their metadata to a SampleWriter. Nothing
 * is queued until readSyncHeader finds a header with a nonzero syncframe size and sets foundSync.
 * After that, queueSample gathers up to 16 samples and keeps the first sample's time and flags,
 * their summed size and the latest offset. flushPending emits the chunk and does nothing while the
 * count is zero.
 */
package unnamed;

import java.io.IOException;

public final class TrueHdSampleRechunker {
    public long pendingTimeUs;
    public int pendingSize;
    public int pendingOffset;
    public boolean foundSync;
    public int pendingFlags;
    public int pendingSampleCount;
    public final byte[] headerBuffer = new byte[10];

    public final void flushPending(SampleWriter sampleWriter, SampleWriter.CryptoInfo cryptoInfo) {
            if (this.pendingSampleCount > 0) {
                sampleWriter.outputSampleMetadata(this.pendingTimeUs, this.pendingFlags, this.pendingSize, this.pendingOffset, cryptoInfo);
                this.pendingSampleCount = 0;
            }

    }

    public final void queueSample(SampleWriter sampleWriter, long timeUs, int flags, int size, int offset, SampleWriter.CryptoInfo cryptoInfo) {
            Assertions2.checkState(this.pendingOffset <= size + offset, "TrueHD chunk samples must be contiguous in the sample queue.");
            if (this.foundSync) {
                int previousCount = this.pendingSampleCount;
                this.pendingSampleCount = previousCount + 1;
                // The first sample of a chunk fixes its time and flags and restarts the size. For
                // example, sizes 100, 200 and 300 give one chunk of 600 with the first sample's
                // time and the third sample's offset.
                if (previousCount == 0) {
                    this.pendingTimeUs = timeUs;
                    this.pendingFlags = flags;
                    this.pendingSize = 0;
                }

                this.pendingSize += size;
                this.pendingOffset = offset;
                // The sixteenth sample triggers a flush, which resets the count so the next sample
                // starts a new chunk.
                if (this.pendingSampleCount >= 16) {
                    flushPending(sampleWriter, cryptoInfo);
                }

            }
        }

    // Peeks the header and marks the stream as synced once a valid syncframe size is found.
    public final void readSyncHeader(ExtractorInput input) throws IOException {
            if (!this.foundSync) {
                int syncframeSize = 0;
                input.n(this.headerBuffer, 0, 10);
                input.k();
                byte[] headerBuffer = this.headerBuffer;
                // Bytes 4 to 7 must match a fixed pattern. The 254 mask lets byte 7 be either of
                // two values that differ only in the lowest bit, and formatBitSet records which
                // one it is.
                if (headerBuffer[4] == -8 && headerBuffer[5] == 114 && headerBuffer[6] == 111 && (headerBuffer[7] & 254) == 186) {
                    boolean formatBitSet = (headerBuffer[7] & 255) == 187;
                    // Bits 4 to 6 of byte 9 or byte 8 choose a power-of-two multiple of 40. A
                    // field of 3 gives 320, so sizes run from 40 to 5120 and are never zero here.
                    syncframeSize = 40 << (headerBuffer[formatBitSet ? 9 : 8] >> 4 & 7);
                }

                // Zero means the pattern did not match. foundSync stays false, so the next call
                // checks again.
                if (syncframeSize == 0) {
                    return;
                }

                this.foundSync = true;
            }
        }

}
