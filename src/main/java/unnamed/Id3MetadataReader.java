/*
 * Peeks through every consecutive ID3 tag at the current input position and decodes only the first
 * through the given frame filter. It then resets the peek position and advances it by the total
 * size of the tags seen, and it returns null when no tag is found.
 */
package unnamed;

import androidx.media3.common.Metadata;

import java.io.EOFException;
import java.io.IOException;

public final class Id3MetadataReader {

    public final ParsableByteArray scratch = new ParsableByteArray(10);

    public final Metadata readId3Metadata(ExtractorInput input, MetadataFormats.FrameFilter id3FrameDecoder) throws IOException {
        Metadata metadata = null;
        int peekedId3Bytes = 0;
        while (true) {
            try {
                input.peekFully(this.scratch.data, 0, 10);
            } catch (EOFException e) {
                break;
            }
            this.scratch.setPosition(0);
            // 0x494433 is the "ID3" tag marker
            if (this.scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            // Skips the version and flag bytes; the next four bytes hold the body size as a
            // synchsafe integer, so a body of 1000 makes a 1010-byte tag with its header.
            this.scratch.skipBytes(3);
            int tagLength = this.scratch.readSynchSafeInt();
            int tagSize = tagLength + 10;
            if (metadata == null) {
                byte[] tagBytes = new byte[tagSize];
                System.arraycopy(this.scratch.data, 0, tagBytes, 0, 10);
                input.peekFully(tagBytes, 10, tagLength);
                metadata = new MetadataFormats(id3FrameDecoder).decode(tagBytes, tagSize);
            } else {
                input.advancePeekPosition(tagLength);
            }
            peekedId3Bytes += tagSize;
        }
        input.resetPeekPosition();
        input.advancePeekPosition(peekedId3Bytes);
        return metadata;
    }
}
