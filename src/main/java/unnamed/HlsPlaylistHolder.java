/*
 * Wraps one media3 HLS playlist object in a single final field.
 */
package unnamed;

public final class HlsPlaylistHolder {
    public final androidx.media3.exoplayer.hls.playlist.b playlist;

    public HlsPlaylistHolder(androidx.media3.exoplayer.hls.playlist.b playlist) {
        this.playlist = playlist;
    }

}
