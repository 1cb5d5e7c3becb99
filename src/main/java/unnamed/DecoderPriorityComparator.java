/*
 * Orders objects by the int values the provider's e method returns for them.
 */
package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.Comparator;

public final class DecoderPriorityComparator implements Comparator {
    public final MediaCodecUtil.e scoreProvider;

    public DecoderPriorityComparator(MediaCodecUtil.e scoreProvider) {
        this.scoreProvider = scoreProvider;
    }

    // Higher scores sort first
    @Override
    public final int compare(Object obj, Object obj2) {
        MediaCodecUtil.e provider = this.scoreProvider;
        // Subtracting the first value from the second reverses natural order. Values 5 and 3 give
        // 3 - 5 = -2, so the object valued 5 comes first.
        return provider.e(obj2) - provider.e(obj);
    }
}
