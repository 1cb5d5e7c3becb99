/*
 * Decodes an InputStream through a decoder that works on a ByteBuffer, after confirming the stream
 * holds a GIF. a() declines when the rp0.b option is true; otherwise it asks the image header
 * parsers for the stream's type, using the byte-array pool. b() copies the whole stream into
 * memory and passes the wrapped bytes, dimensions and options to gifDecoder.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class so2 implements v92<InputStream, jp0> {
    public final a8 byteArrayPool;
    public final v92<ByteBuffer, jp0> gifDecoder;
    public final List<ImageHeaderParser> parsers;

    public so2(List<ImageHeaderParser> parsers, v92<ByteBuffer, jp0> gifDecoder, a8 byteArrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final boolean a(InputStream inputStream, DecodeOptions options) throws IOException {
        if (options.get(rp0.b).booleanValue()) {
            return false;
        }
        return ImageHeaderParserUtils.getType(this.parsers, inputStream, this.byteArrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final p92<jp0> b(InputStream source, int width, int height, DecodeOptions options) throws IOException {
        InputStream is = source;
        byte[] data;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
        try {
            // Reads at most 16 KB per call until read returns -1. For example, a 40000-byte stream
            // delivered in full buffers takes chunks of 16384, 16384 and 7232 bytes.
            byte[] buffer = new byte[16384];
            while (true) {
                int read = is.read(buffer);
                if (read == -1) {
                    break;
                }
                baos.write(buffer, 0, read);
            }
            baos.flush();
            data = baos.toByteArray();
        } catch (IOException e) {
            Log.isLoggable("StreamGifDecoder", 5);
            data = null;
        }
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return this.gifDecoder.b(byteBuffer, width, height, options);
    }
}
