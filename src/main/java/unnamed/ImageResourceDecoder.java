/*
 * Decodes a ByteSource2 by reading it fully and wrapping the bytes as a BitmapResource tied to the
 * held pool; the requested width, height and options are ignored.
 */
package unnamed;

import java.io.IOException;

/**
 * A {@link ResourceDecoder} that wraps what its source reads in a {@link BitmapResource}.
 */
public final class ImageResourceDecoder implements ResourceDecoder {
    public final BitmapPool pool;

    public ImageResourceDecoder(BitmapPool bitmapPool) {
        this.pool = bitmapPool;
    }

    @Override
    public final boolean handles(Object source, DecodeOptions options) throws IOException {
        // The cast makes a source that is not a ByteSource2 throw ClassCastException instead of
        // returning true.
        ByteSource2 byteSource = (ByteSource2) source;
        return true;
    }

    @Override
    public final Resource decode(Object source, int width, int height, DecodeOptions decodeOptions) throws IOException {
        ByteSource2 byteBufferRef = (ByteSource2) source;
        return BitmapResource.wrap(byteBufferRef.read(), this.pool);
    }
}
