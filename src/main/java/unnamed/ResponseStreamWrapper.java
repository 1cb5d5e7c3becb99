/*
 * Wraps each response stream in one decoded by a new StreamDecoder, ignoring the host, length,
 * context and header data.
 */
package unnamed;

import java.io.InputStream;

public final class ResponseStreamWrapper extends StreamTransform {
    @Override
    public final InputStream transform(String host, InputStream inputStream, long contentLength, StreamContext response, byte[] headerData) {
        return new DecodingInputStream(inputStream, new StreamDecoder());
    }
}
