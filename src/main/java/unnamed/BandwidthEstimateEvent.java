/*
 * Carries one bandwidth sample (event id, elapsed time, bytes transferred and bitrate estimate) so
 * that a ListenerDispatcher can deliver it; invoke casts its argument to BandwidthListener and
 * forwards the four values.
 */
package unnamed;

public final class BandwidthEstimateEvent implements ListenerDispatcher.ListenerInvocation {
    public final int elapsedMs;
    public final BandwidthListener.BandwidthEventId eventTime;
    public final long bitrateEstimate;
    public final long bytesTransferred;

    /**
     * Mind the argument order: j is the byte count and j2 the bitrate estimate, and invoke passes
     * them back in that order.
     */
    public BandwidthEstimateEvent(BandwidthListener.BandwidthEventId bandwidthEventId, int i, long j, long j2) {
        this.eventTime = bandwidthEventId;
        this.elapsedMs = i;
        this.bytesTransferred = j;
        this.bitrateEstimate = j2;
    }

    @Override
    public final void invoke(Object obj) {
        ((BandwidthListener) obj).onBandwidthEstimate(this.eventTime, this.elapsedMs, this.bytesTransferred, this.bitrateEstimate);
    }
}
