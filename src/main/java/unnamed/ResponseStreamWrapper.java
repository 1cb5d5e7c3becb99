package unnamed;

import java.io.InputStream;

public final class ResponseStreamWrapper extends StreamTransform {
    @Override
    public final InputStream wrap(InputStream inputStream) {
        // Each call creates a new StreamDecoder, so no decoder state is shared between streams.
        return new DecodingInputStream(inputStream, new StreamDecoder());
    }
}
