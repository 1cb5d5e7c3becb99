/*
 * Exposes a byte array as a ByteBuffer by wrapping it, so the buffer shares the array's bytes
 * instead of copying them.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferDecoder implements ByteArrayLoader.ByteArrayDecoder<ByteBuffer> {
    @Override
    public final ByteBuffer decode(byte[] model) {
        return ByteBuffer.wrap(model);
    }

    @Override
    public final Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }
}
