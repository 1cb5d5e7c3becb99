package unnamed;

import android.net.Uri;

import androidx.media3.common.StreamKey;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Parser that narrows the parsed result down to the given stream keys. */
public final class StreamKeyFilteringParserFactory<T extends StreamKeyResolver<T>>
        implements ParsingLoadable.Parser<T> {
    public final ParsingLoadable.Parser<? extends T> parserFactory;
    public final List<StreamKey> streamKeys;

    /**
     * @param parserFactory The wrapped parser.
     * @param streamKeys Stream keys to keep in the parsed result; null or empty keeps everything.
     */
    public StreamKeyFilteringParserFactory(
            ParsingLoadable.Parser<? extends T> parserFactory, List<StreamKey> streamKeys) {
        this.parserFactory = parserFactory;
        this.streamKeys = streamKeys;
    }

    @Override
    public final T parse(Uri uri, InputStream inputStream) throws IOException {
        // The whole input is parsed before any filtering. An exception from the wrapped parser
        // propagates unfiltered.
        T manager = parserFactory.parse(uri, inputStream);
        // resolve is only called when at least one key is given.
        return streamKeys != null && !streamKeys.isEmpty() ? manager.resolve(streamKeys) : manager;
    }
}
