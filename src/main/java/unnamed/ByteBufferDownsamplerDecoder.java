/*
 * Image decoder for in-memory ByteBuffer sources. decode() wraps the buffer in an
 * ImageSource.ByteBufferSource built from the downsampler's own parsers and array pool. It then
 * hands that source to BitmapDownsampler with its default callbacks.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class ByteBufferDownsamplerDecoder implements ResourceDecoder {
    public final BitmapDownsampler downsampler;

    public ByteBufferDownsamplerDecoder(BitmapDownsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public final Resource decode(Object source, int width, int height, DecodeOptions options)
            throws IOException {
        // The source must be a ByteBuffer; any other type fails here with ClassCastException.
        ByteBuffer buffer = (ByteBuffer) source;
        BitmapDownsampler downsampler = this.downsampler;
        return downsampler.decode(
                new ImageSource.ByteBufferSource(buffer, downsampler.parsers, downsampler.arrayPool),
                width, height, options, BitmapDownsampler.DEFAULT_CALLBACKS);
    }

    @Override
    public final boolean canHandle(Object source, DecodeOptions options) throws IOException {
        // Apart from requiring a downsampler, canHandle accepts every source without inspecting
        // it.
        Objects.requireNonNull(downsampler);
        return true;
    }
}
