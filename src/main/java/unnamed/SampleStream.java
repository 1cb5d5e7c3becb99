/*
 * Sample source: error check, readiness, skipping, and reads into a DecoderInputBuffer.
 */
package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

import java.io.IOException;

public interface SampleStream {
    void throwIfError() throws IOException;
    boolean isReady();
    int skip(long position);
    int read(DrmSessionHolder holder, DecoderInputBuffer buffer, int flags);
}
