/*
 * Captures a bandwidth event id, playWhenReady and the playback state, and replays them to each
 * listener that the dispatcher passes in.
 */
package unnamed;

public final class PlayerStateEvent implements ListenerDispatcher.ListenerInvocation {
    public final BandwidthListener.BandwidthEventId listener;
    public final boolean playWhenReady;
    public final int playbackState;

    public PlayerStateEvent(BandwidthListener.BandwidthEventId eventId, boolean playWhenReady, int playbackState) {
        this.listener = eventId;
        this.playWhenReady = playWhenReady;
        this.playbackState = playbackState;
    }

    @Override
    public final void invoke(Object target) {
        // The target must be a BandwidthListener, or the cast throws.
        BandwidthListener.BandwidthEventId eventId = this.listener;
        boolean playWhenReady = this.playWhenReady;
        int playbackState = this.playbackState;
        ((BandwidthListener) target).onPlayerStateChanged(eventId, playWhenReady, playbackState);
    }
}
