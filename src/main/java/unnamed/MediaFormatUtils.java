/*
 * Static helpers that fill a MediaFormat: codec-specific data arrays go under numbered csd keys,
 * and integer keys are written only when the value is not -1.
 */
package unnamed;

import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.List;

public final class MediaFormatUtils {
    public static void setCsdBuffers(MediaFormat format, List<byte[]> csdBuffers) {
        for (int i = 0; i < csdBuffers.size(); i++) {
            // Each array is wrapped without copying, under a key built from csd- and its list
            // index, in list order.
            format.setByteBuffer(MediaPlaybackHelper.concatWithInt("csd-", i), ByteBuffer.wrap(csdBuffers.get(i)));
        }
    }

    public static void setIntegerIfSet(MediaFormat mediaFormat, String key, int value) {
        if (value != -1) {
            mediaFormat.setInteger(key, value);
        }
    }
}
