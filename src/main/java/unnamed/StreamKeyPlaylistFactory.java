/*
 * Decorates another playlist parser factory so each loader it produces is wrapped to filter with a
 * fixed list of stream keys. Both creation paths ask the upstream factory first and then wrap its
 * result; the key list is shared by every wrapper.
 */
package unnamed;

import androidx.media3.common.StreamKey;

import java.util.List;

public final class StreamKeyPlaylistFactory
        implements PlaylistParserFactory {
    public final PlaylistParserFactory upstreamFactory;
    public final List<StreamKey> streamKeys;

    public StreamKeyPlaylistFactory(PlaylistParserFactory hlsPlaylistParserFactory, List<StreamKey> list) {
        this.upstreamFactory = hlsPlaylistParserFactory;
        this.streamKeys = list;
    }

    /**
     * Delegates to the upstream factory with both playlists, then wraps the loader it returns.
     */
    @Override
    public final androidx.media3.exoplayer.upstream.c.a<Playlist> createLoader(
            androidx.media3.exoplayer.hls.playlist.c hlsMultivariantPlaylist,
            androidx.media3.exoplayer.hls.playlist.b hlsMediaPlaylist) {
        androidx.media3.exoplayer.upstream.c.a<Playlist> parser =
                this.upstreamFactory.createLoader(hlsMultivariantPlaylist, hlsMediaPlaylist);
        return new StreamKeyFilteringParserFactory<>(parser, this.streamKeys);
    }

    /**
     * The fallback path takes no playlists but applies the same key list.
     */
    @Override
    public final androidx.media3.exoplayer.upstream.c.a<Playlist> createFallbackLoader() {
        androidx.media3.exoplayer.upstream.c.a<Playlist> parser = this.upstreamFactory.createFallbackLoader();
        return new StreamKeyFilteringParserFactory<>(parser, this.streamKeys);
    }
}
