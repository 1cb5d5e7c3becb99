/*
 * Delivers an error with its event id to a BandwidthListener: errorType 0 calls onAudioCodecError,
 * and any other value calls onDrmSessionManagerError.
 */
package unnamed;

public final class ErrorEventInvocation implements ListenerList.ListenerInvocation {

    public final int errorType;
    public final BandwidthListener.BandwidthEventId eventTime;
    public final Exception error;

    public ErrorEventInvocation(BandwidthListener.BandwidthEventId eventTime, Exception error, int errorType) {
        this.errorType = errorType;
        this.eventTime = eventTime;
        this.error = error;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.errorType) {
            case 0:
                // The listener is cast unchecked, so a listener of another type throws
                // ClassCastException here.
                BandwidthListener bandwidthListener = (BandwidthListener) listener;
                bandwidthListener.onAudioCodecError(eventTime, error);
                return;
            default:
                bandwidthListener = (BandwidthListener) listener;
                bandwidthListener.onDrmSessionManagerError(eventTime, error);
        }
    }
}
