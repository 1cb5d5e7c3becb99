/*
 * Immutable holder of the values for a stream source: a data source factory, the format, a
 * MediaFormat2 output, a listener and a cache flag. NOOP_LISTENER is a shared static
 * PositionHolder instance.
 */
package unnamed;

public final class StreamParams implements SourceDescriptor {

    public static final PositionHolder NOOP_LISTENER = new PositionHolder();

    public final EventDispatch.Listener eventListenerHolder;
    public final DataSourceFactory dataSourceFactory;
    public final MediaFormat2 trackOutput;
    public final boolean enableCache;
    public final androidx.media3.common.a format;

    public StreamParams(DataSourceFactory dataSourceFactory, androidx.media3.common.a format, MediaFormat2 trackOutput, EventDispatch.Listener eventListenerHolder, boolean enableCache) {
        this.dataSourceFactory = dataSourceFactory;
        this.format = format;
        this.trackOutput = trackOutput;
        this.eventListenerHolder = eventListenerHolder;
        this.enableCache = enableCache;
    }
}
