/*
 * Supplies HlsPlaylistParser instances: one built from a playlist and the previous media playlist,
 * and a default one with no arguments.
 */
package unnamed;

import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser;

public final class HlsPlaylistParserFactory implements PlaylistParserFactory {
    @Override
    public androidx.media3.exoplayer.upstream.c.a<Playlist> createPlaylistParser(
            androidx.media3.exoplayer.hls.playlist.c playlist,
            androidx.media3.exoplayer.hls.playlist.b previousMediaPlaylist) {
        // A new parser is made on every call; nothing is cached.
        return new HlsPlaylistParser(playlist, previousMediaPlaylist);
    }

    @Override
    public androidx.media3.exoplayer.upstream.c.a<Playlist> createDefaultPlaylistParser() {
        return new HlsPlaylistParser();
    }
}
