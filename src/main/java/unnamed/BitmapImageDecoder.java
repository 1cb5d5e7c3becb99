/*
 * Decodes an InputStream by reading it fully into a ByteBuffer, wrapping that in a platform
 * ImageDecoder source and passing it, with both size arguments and the options, to a
 * DownsamplingDecoder.
 */
package unnamed;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapImageDecoder implements v92 {
    public final DownsamplingDecoder bitmapDecoder = new DownsamplingDecoder();

    @Override
    public final boolean a(Object obj, DecodeOptions decodeOptions) throws IOException {
        return true;
    }

    @Override
    public final p92 b(Object obj, int i, int i2, DecodeOptions decodeOptions) throws IOException {
        return this.bitmapDecoder.b(ImageDecoder.createSource(FileByteBufferReader.toByteBuffer((InputStream) obj)), i, i2, decodeOptions);
    }
}
