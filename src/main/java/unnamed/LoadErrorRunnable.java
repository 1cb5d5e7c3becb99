/*
 * Holds the arguments of one failed or cancelled load so they can be delivered later on whichever
 * thread runs it. run passes the period's a and b fields, the load details, the media load data,
 * the error and the cancel flag to the source's F method.
 */
package unnamed;

import java.io.IOException;

public final class LoadErrorRunnable implements Runnable {
    public final androidx.media3.exoplayer.source.j mediaSource;
    public final androidx.media3.exoplayer.source.j.a periodId;
    public final DecodedSample mediaLoadData;
    public final IOException error;
    public final boolean wasCanceled;
    public final LoadEventDetails loadEventInfo;

    public LoadErrorRunnable(androidx.media3.exoplayer.source.j.a periodId, androidx.media3.exoplayer.source.j mediaSource, LoadEventDetails loadEventInfo, DecodedSample decodedSample, IOException error, boolean wasCanceled) {
        this.periodId = periodId;
        this.mediaSource = mediaSource;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = decodedSample;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public final void run() {
        // Every field is final and set in the constructor, so each run call delivers the same
        // values.
        this.mediaSource.F(this.periodId.a, this.periodId.b, this.loadEventInfo, this.mediaLoadData, this.error, this.wasCanceled);
    }
}
