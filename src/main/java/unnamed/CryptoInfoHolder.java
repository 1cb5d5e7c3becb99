/*
 * Holds the decryption parameters for one encrypted sample next to a platform
 * MediaCodec.CryptoInfo. On API 24 and up it also keeps a PatternHolder that reuses a single
 * Pattern and reapplies it to that same CryptoInfo each time setBlocks changes the encrypted and
 * clear block counts.
 */
package unnamed;

import android.media.MediaCodec;

public final class CryptoInfoHolder {
    public int clearBlocks;
    public int[] clearBytes;
    public int encryptedBlocks;
    public int[] encryptedBytes;
    public byte[] iv;
    public byte[] key;
    public int mode;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    /**
     * Null below SDK 24, where CryptoInfo has no pattern support, so callers must check it before
     * use.
     */
    public final PatternHolder patternHolder = ArrayUtil.SDK_INT >= 24 ? new PatternHolder(this.cryptoInfo) : null;
    public int subSampleCount;

    public static final class PatternHolder {
        public final MediaCodec.CryptoInfo info;
        public final MediaCodec.CryptoInfo.Pattern pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);

        public PatternHolder(MediaCodec.CryptoInfo cryptoInfo) {
            this.info = cryptoInfo;
        }

        public static void setBlocks(PatternHolder patternHolder, int i, int i2) {
            patternHolder.pattern.set(i, i2);
            patternHolder.info.setPattern(patternHolder.pattern);
        }
    }
}
