/*
 * Declares how media sample data reaches a writer: bytes appended from a ParsableByteArray or read
 * from a ByteReader, the format set, and per-sample metadata emitted with optional encryption
 * details in CryptoInfo. CryptoInfo compares by value, key bytes included.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public interface SampleWriter {
    void appendBytes(ParsableByteArray data, int length);

    void appendSampleData(ParsableByteArray data, int length, int part);

    void outputSampleMetadata(long timeUs, int flags, int size, int offset, CryptoInfo cryptoInfo);

    int readData(ByteReader byteReader, int length, boolean allowEndOfInput) throws IOException;

    int readSample(ByteReader byteReader, int length, boolean allowEndOfInput) throws IOException;

    void setFormat(androidx.media3.common.a format);

    public static final class CryptoInfo {
        public final int mode;
        public final byte[] key;
        public final int encryptedBlocks;
        public final int clearBlocks;

        public CryptoInfo(int mode, byte[] key, int encryptedBlocks, int clearBlocks) {
            this.mode = mode;
            this.key = key;
            this.encryptedBlocks = encryptedBlocks;
            this.clearBlocks = clearBlocks;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || CryptoInfo.class != obj.getClass()) {
                return false;
            }
            CryptoInfo cryptoInfo = (CryptoInfo) obj;
            // The key is compared by content with Arrays.equals, so two separate arrays holding
            // equal bytes match.
            return this.mode == cryptoInfo.mode && this.encryptedBlocks == cryptoInfo.encryptedBlocks && this.clearBlocks == cryptoInfo.clearBlocks && Arrays.equals(this.key, cryptoInfo.key);
        }

        @Override
        public int hashCode() {
            // Folds the four fields with multiplier 31 and hashes the key by content, so instances
            // that are equal under equals get equal hashes.
            return (((((this.mode * 31) + Arrays.hashCode(this.key)) * 31) + this.encryptedBlocks) * 31) + this.clearBlocks;
        }
    }
}
