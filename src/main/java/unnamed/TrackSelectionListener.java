package unnamed;

import com.cyneria.luigiPlayer.player.PlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The live channel's track job (id 103, each second of playback): a live stream's audio and
 * subtitle tracks come and go, so the channel's preferred languages are applied to the tracks
 * there are now.
 */
public final class TrackSelectionListener extends Lambda<Unit> implements Function0<Unit> {
    public final LiveChannelController controller;
    public final PlayerView playerView;

    public TrackSelectionListener(LiveChannelController controller, PlayerView playerView) {
        super(0);
        this.controller = controller;
        this.playerView = playerView;
    }

    @Override
    public final Unit invoke() {
        // Only while this controller drives the player.
        if (controller.isActive()) {
            playerView.refreshTracks();
        }
        return Unit.INSTANCE;
    }
}
