/*
 * Stream transform that wraps the given input in a TransformedStream built from the options, the
 * name and the byte data.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamFactory extends StreamTransform {

    @Override public final InputStream transform(String name, InputStream inputSource, long length, StreamOptions options, byte[] data) throws IOException {
        return new TransformedStream(options, name, data, inputSource);
    }
}
