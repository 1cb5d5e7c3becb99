/*
 * Decodes a ByteBuffer into an image resource. It wraps the buffer in an
 * android.graphics.ImageDecoder.Source and hands it, with the requested size and options, to the
 * DownsamplingDecoder held in bitmapDecodeHelper.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferBitmapDecoder implements ResourceDecoder {
    public final DownsamplingDecoder bitmapDecodeHelper = new DownsamplingDecoder();

    public ByteBufferBitmapDecoder() {
    }

    @Override
    public final Resource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
        ByteBuffer input = (ByteBuffer) source;
        android.graphics.ImageDecoder.Source imageSource = ImageDecoder.createSource(input);
        return this.bitmapDecodeHelper.decode(imageSource, width, height, options);
    }

    @Override
    public final boolean handles(Object source, DecodeOptions options) throws IOException {
        // The cast still throws ClassCastException for a source that is not a ByteBuffer; every
        // ByteBuffer is accepted.
        ByteBuffer input = (ByteBuffer) source;
        return true;
    }
}
