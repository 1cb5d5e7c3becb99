/*
 * Abstract base for transforms that wrap an input stream, given a host, content length,
 * StreamContext and header bytes. The classes passed to the constructor are kept as
 * supportedTypes.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public abstract class StreamTransform {
    public final Class<?>[] supportedTypes;

    public StreamTransform(Class<?>... supportedTypes) {
        this.supportedTypes = supportedTypes;
    }

    public abstract InputStream transform(String host, InputStream in, long contentLength, StreamContext response, byte[] headerData)
            throws IOException;

    public Object parseResponse(StreamContext response) throws IOException {
        return null;
    }
}
