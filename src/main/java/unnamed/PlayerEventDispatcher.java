/*
 * Forwards one player event to a listener, chosen by kind. Kind 0 is play-when-ready, 1 is tracks,
 * and anything else is playback state. Fields are read from player at invoke time, so every
 * listener sees the current values.
 */
package unnamed;

public final class PlayerEventDispatcher implements ListenerDispatcher.ListenerInvocation {
	public final int kind;
	public final PlaybackState player;

	public PlayerEventDispatcher(PlaybackState player, int kind) {
		this.kind = kind;
		this.player = player;
	}

	@Override
	public final void invoke(Object o) {
		switch (kind) {
			case 0: {
				((ExoPlayerWrapper.Listener) o).onPlayWhenReadyChanged(player.playWhenReady, player.playWhenReadyChangeReason);
				break;
			}
			case 1: {
				((ExoPlayerWrapper.Listener) o).onTracksChanged(player.trackSelection.tracks);
				break;
			}
			default: {
				((ExoPlayerWrapper.Listener) o).onPlaybackStateChanged(player.playbackState);
				break;
			}
		}
	}

}
