package unnamed;

/**
 * Hears the cast view's events. CastPlayerView calls every entry of its listeners list once the
 * set-top box has started playing the content.
 */
public interface PlayerListener {
    void onCastStarted();
}
