/*
 * Holds the arguments of a rendered-first-frame callback so a listener registry can deliver them
 * later; invoke casts each listener to BandwidthListener and forwards the three stored values
 * unchanged.
 */
package unnamed;

public final class FirstFrameInvoker implements ListenerRegistry.ListenerInvocation {
    public final BandwidthListener.BandwidthEventId eventTime;
    public final Object output;
    public final long elapsedRealtimeMs;

    public FirstFrameInvoker(
            BandwidthListener.BandwidthEventId eventTime, Object output, long elapsedRealtimeMs) {
        this.eventTime = eventTime;
        this.output = output;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
    }

    @Override
    public final void invoke(Object obj) {
        ((BandwidthListener) obj).onRenderedFirstFrame(this.eventTime, this.output, this.elapsedRealtimeMs);
    }
}
