/*
 * Holds a media item transition report (event id, media item and reason code) so a
 * ListenerDispatcher can replay it. invoke casts each listener to BandwidthListener and calls
 * onMediaItemTransition with these values.
 */
package unnamed;

public final class MediaItemTransitionEvent implements ListenerDispatcher.ListenerInvocation {
    public final BandwidthListener.BandwidthEventId eventTime;
    public final int reason;
    public final MediaItem mediaItem;

    public MediaItemTransitionEvent(BandwidthListener.BandwidthEventId eventTime, MediaItem mediaItem, int reason) {
            this.eventTime = eventTime;
            this.mediaItem = mediaItem;
            this.reason = reason;
        }

        @Override
        public final void invoke(Object listener) {
            ((BandwidthListener)listener).onMediaItemTransition(this.eventTime, this.mediaItem, this.reason);
        }

}
