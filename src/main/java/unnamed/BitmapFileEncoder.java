/*
 * Writes a Bitmap held in a Resource to a file. The format comes from the options; if none is set,
 * it is chosen by whether the bitmap has alpha. Output can go through a pooled buffered stream.
 * encode returns true only when compressing and closing finish without an IOException.
 * createSource reports TRANSFORMED for every option set.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public final class BitmapFileEncoder implements SourceFactory {

    public static final OptionKey<Integer> COMPRESSION_QUALITY;
    public static final OptionKey<Bitmap.CompressFormat> COMPRESSION_FORMAT;
    /**
     * May be null, and then bytes go straight to the FileOutputStream without the pooled buffer.
     */
    public final DataAccess bitmapPool;

    public BitmapFileEncoder(DataAccess arrayPool) {
        this.bitmapPool = arrayPool;
    }

    @Override
    public final boolean encode(Object data, File file, DecodeOptions options) {
        // data must be a Resource wrapping a Bitmap; any other object fails here with
        // ClassCastException.
        Resource<Bitmap> bitmapResource = (Resource) data;
        Bitmap bitmap = ((Bitmap) bitmapResource.get());
        Bitmap.CompressFormat format = options.get(COMPRESSION_FORMAT);
        // With no format option set, a bitmap with alpha is written as PNG and an opaque one as
        // JPEG.
        if (format == null) {
            if (bitmap.hasAlpha()) {
                format = Bitmap.CompressFormat.PNG;
            } else {
                format = Bitmap.CompressFormat.JPEG;
            }
        }

        int width = bitmap.getWidth(), height = bitmap.getHeight();
        long startTime = SystemClock.elapsedRealtimeNanos();
        // COMPRESSION_QUALITY is declared with a default of 90, which is used when the options
        // leave it unset.
        int quality = options.get(COMPRESSION_QUALITY);
        boolean success = false;
        OutputStream outputStream = null;

        try {
            try {
                outputStream = new FileOutputStream(file);
                if (bitmapPool != null) {
                    outputStream = new PooledBufferedOutputStream(outputStream, bitmapPool);
                }

                bitmap.compress(format, quality, outputStream);
                // Closing here lets a failed flush or close land in the outer catch with success
                // still false. The finally block closes again for paths that failed earlier and
                // ignores errors from that second close.
                outputStream.close();
                // Set only after compress and close both return without throwing.
                success = true;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } catch (IOException ignored) {
            Log.isLoggable("BitmapEncoder", 3);
        }

        if (Log.isLoggable("BitmapEncoder", 2)) {
            format.toString();
            Equality.byteSizeOf(bitmap);
            TimeUtils.elapsedMillis(startTime);
            Objects.toString(options.get(COMPRESSION_FORMAT));
            bitmap.hasAlpha();
        }

        return success;
    }

    @Override
    public final SourceMode createSource(DecodeOptions options) {
        // The result ignores the options.
        return SourceMode.TRANSFORMED;
    }

    static {
        COMPRESSION_QUALITY = OptionKey.withDefault("com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionQuality", 90);
        COMPRESSION_FORMAT = OptionKey.of("com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionFormat");
    }
}
