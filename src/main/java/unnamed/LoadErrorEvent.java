/*
 * Records the arguments of one load error so they can be replayed later to every listener a
 * registry holds. The registry calls invoke once per listener, and each call passes the same
 * stored listener id, load details, media data, exception and retry flag to onLoadError.
 */
package unnamed;

import java.io.IOException;

public final class LoadErrorEvent implements ListenerRegistry.ListenerInvocation {
    public final boolean canRetry;
    public final BandwidthListener.BandwidthEventId listener;
    public final LoadEventDetails loadEventInfo;
    public final DecodedSample mediaLoadData;
    public final IOException exception;

    public LoadErrorEvent(BandwidthListener.BandwidthEventId listener, LoadEventDetails loadEventInfo, DecodedSample mediaLoadData, IOException exception, boolean canRetry) {
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.exception = exception;
        this.canRetry = canRetry;
    }

    /**
     * The registry supplies the listener as Object; the cast fails with ClassCastException for
     * anything that is not a BandwidthListener.
     */
    @Override
    public final void invoke(Object obj) {
        ((BandwidthListener) obj).onLoadError(this.listener, this.loadEventInfo, this.mediaLoadData, this.exception, this.canRetry);
    }
}
