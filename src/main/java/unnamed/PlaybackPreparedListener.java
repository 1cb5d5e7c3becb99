/*
 * Holds a player reference. When the media source calls a with a new timeline, it ignores both
 * arguments, casts the player's field e and calls j(2) and then i(22) on that object's field h.
 */
package unnamed;

public final class PlaybackPreparedListener implements androidx.media3.exoplayer.source.i.c {

    public final androidx.media3.exoplayer.m player;

    public PlaybackPreparedListener(androidx.media3.exoplayer.m player) {
        this.player = player;
    }

    @Override
    public final void a(androidx.media3.exoplayer.source.i mediaSource,
                           Timeline timeline) {
        androidx.media3.exoplayer.h internalPlayer = (androidx.media3.exoplayer.h) player.e;
        internalPlayer.h.j(2);
        internalPlayer.h.i(22);
    }
}
