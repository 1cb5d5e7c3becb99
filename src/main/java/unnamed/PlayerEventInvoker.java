/*
 * Delivers one player event to a listener. eventType 0 reports the playback parameters, 1 reports
 * the playback error, and any other value reports the play-when-ready flag with the playback
 * state. Each value is read from the shared PlaybackState at invoke time.
 */
package unnamed;

public final class PlayerEventInvoker implements ListenerDispatcher.ListenerInvocation {
    public final PlaybackState state;
    public final int eventType;

    public PlayerEventInvoker(PlaybackState state, int eventType) {
        this.eventType = eventType;
        this.state = state;
    }

    @Override
    public final void invoke(Object listener) {
        switch (eventType) {
            case 0:
                ((ExoPlayerWrapper.Listener) listener).onPlaybackParametersChanged(state.playbackParameters);
                break;
            case 1:
                ((ExoPlayerWrapper.Listener) listener).onPlayerError(state.playbackException);
                break;
            default:
                ((ExoPlayerWrapper.Listener) listener).onPlayerStateChanged(state.playWhenReady, state.playbackState);
                break;
        }
    }
}
