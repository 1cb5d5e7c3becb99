/*
 * Holds one audio underrun report (event id, buffer size, buffer duration and elapsed time) so a
 * ListenerDispatcher can replay it later. invoke casts each listener it is given to
 * BandwidthListener and passes the four stored values to onAudioUnderrun in the same order.
 */
package unnamed;

public final class AudioUnderrunEvent implements ListenerDispatcher.ListenerInvocation {
    public final BandwidthListener.BandwidthEventId eventTime;
    public final int bufferSize;
    public final long bufferDurationMs;
    public final long elapsedMs;

    public AudioUnderrunEvent(BandwidthListener.BandwidthEventId eventTime, int bufferSize, long bufferDurationMs, long elapsedMs) {
            this.eventTime = eventTime;
            this.bufferSize = bufferSize;
            this.bufferDurationMs = bufferDurationMs;
            this.elapsedMs = elapsedMs;
        }

        @Override
        public final void invoke(Object listener) {
            ((BandwidthListener)listener).onAudioUnderrun(this.eventTime, this.bufferSize, this.bufferDurationMs, this.elapsedMs);
        }

}
