/*
 * Glide image header parser that only reports EXIF orientation. It never identifies the image type
 * and returns UNKNOWN for both stream and buffer input. A byte buffer is wrapped as a stream and
 * handed to the stream overload, which reads the Orientation attribute through ExifReader in the
 * reader's byte order.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifOrientationParser implements ImageHeaderParser {
    @Override
    public final int getOrientation(ByteBuffer buffer, ArrayPool byteArrayPool) throws IOException {
        AtomicReference<byte[]> atomicReference = FileByteBufferReader.bufferRef;
        return getOrientation(new FileByteBufferReader.BufferStream(buffer), byteArrayPool);
    }

    @Override
    public final ImageHeaderParser.ImageType getType(InputStream is) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public final ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public final int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException {
        // Stays 1 when the attribute is missing or its value cannot be parsed as an int.
        int orientation = 1;
        ExifReader reader = new ExifReader(is);
        ExifReader.Attribute orientationAttribute = reader.getAttribute("Orientation");
        if (orientationAttribute != null) {
            try {
                orientation = orientationAttribute.getIntValue(reader.byteOrder);
            } catch (NumberFormatException e) {
                // Unparsable values fall back to the default orientation.
                orientation = 1;
            }
        }
        // A stored 0 is reported as -1, which Glide's ImageHeaderParser uses for an unknown
        // orientation; any other value, e.g. 6, is returned unchanged.
        if (orientation == 0) {
            return -1;
        }
        return orientation;
    }
}
