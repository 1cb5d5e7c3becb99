package unnamed;

/**
 * The playback controller's listener on the cast view: when the content moves to the set-top box,
 * the local session's analytics hear that playback went on elsewhere.
 */
public final class ControlListener implements PlayerListener {
    public static final String CAST_STARTED = "cast_started";

    @Override
    public void onCastStarted() {
        VideoAnalyticsReporter.getInstance().reportPlaybackEvent(CAST_STARTED);
    }
}
