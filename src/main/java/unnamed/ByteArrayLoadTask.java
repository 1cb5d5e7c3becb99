/*
 * Loads a whole data source into memory by opening the spec, reading fixed-size chunks until the
 * source reports end of input, and closing the source whatever happens. cancel() sets a volatile
 * flag that the read loop checks before each chunk, so another thread can stop it. A completed
 * load stores a trimmed copy in the ResultLoadTask result field, so only that subclass can run
 * load().
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

/**
 * Reads a data spec fully into a growing byte array.
 */
public abstract class ByteArrayLoadTask extends SampleHolder {
    public volatile boolean canceled;

    public byte[] data;

    public ByteArrayLoadTask(androidx.media3.datasource.a dataSource, DataSpec dataSpec, androidx.media3.common.a format,
            int trackSelectionReason, Object trackSelectionData, byte[] initialData) {
        super(dataSource, dataSpec, 3, format, trackSelectionReason, trackSelectionData, -9223372036854775807L, -9223372036854775807L);
        this.data = initialData == null ? ArrayUtil.EMPTY_BYTES : initialData;
    }

    @Override
    public final void load() throws IOException {
        try {
            this.dataSource.open(this.dataSpec);
            int result = 0;
            int loadPosition = 0;
            while (result != -1 && !this.canceled) {
                byte[] oldData = this.data;
                // Grows the buffer whenever fewer than 16384 bytes are free, so every read has
                // room for a full chunk: length 16384 at position 10000 becomes 32768.
                if (oldData.length < loadPosition + 16384) {
                    this.data = Arrays.copyOf(oldData, oldData.length + 16384);
                }
                result = dataSource.read(this.data, loadPosition, 16384);
                if (result != -1) {
                    loadPosition += result;
                }
            }

            // A cancelled load stores no result, even if some bytes were read.
            if (!this.canceled) {
                ((ByteArrayLoadTasks.ResultLoadTask) this).result = Arrays.copyOf(this.data, loadPosition);
            }
        } finally {
            AnalyticsTracker.closeQuietly(dataSource);
        }
    }

    @Override
    public final void cancel() {
        this.canceled = true;
    }
}
