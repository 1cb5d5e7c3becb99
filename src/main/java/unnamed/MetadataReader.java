/*
 * Holds two static helpers: one reads ID3 metadata from an extractor input, and the other turns a
 * section buffer into a seek table of sample numbers and offsets.
 */
package unnamed;

import androidx.media3.common.Metadata;

import java.io.IOException;
import java.util.Arrays;

public final class MetadataReader {

    public static Metadata readMetadata(ExtractorInput input, boolean parseMetadata) throws IOException {
        // When parseMetadata is true no dispatcher is passed; when it is false the default one is.
        Dispatcher3 id3Dispatcher = parseMetadata ? null : MetadataFormats.DEFAULT_DISPATCHER;
        Metadata metadata = new Id3MetadataReader().readId3Metadata(input, id3Dispatcher);
        // A result whose a array is empty is reported as null, the same as no result.
        if (metadata == null || metadata.a.length == 0) {
            return null;
        }
        return metadata;
    }

    public static FlacStreamInfo.SeekTable parseSeekTable(ParsableByteArray sectionData) {
        sectionData.K(1);
        int length = sectionData.A();
        long seekTableEndPosition = (long) sectionData.b + length;
        // A length of 40 gives 40 / 18 = 2 points, and the remainder is dropped.
        int seekPointCount = length / 18;
        long[] pointSampleNumbers = new long[seekPointCount];
        long[] pointOffsets = new long[seekPointCount];
        for (int i = 0; i < seekPointCount; i++) {
            long sampleNumber = sectionData.q();
            // A sample number of -1 ends the table: if it appears at i = 2, both arrays are cut to
            // 2 entries.
            if (sampleNumber == -1) {
                pointSampleNumbers = Arrays.copyOf(pointSampleNumbers, i);
                pointOffsets = Arrays.copyOf(pointOffsets, i);
                break;
            }
            pointSampleNumbers[i] = sampleNumber;
            pointOffsets[i] = sectionData.q();
            sectionData.K(2);
        }
        // The end position is fixed before the loop, so this passes the gap between b and that end
        // whether the loop finished or stopped early.
        sectionData.K((int) (seekTableEndPosition - sectionData.b));
        return new FlacStreamInfo.SeekTable(pointSampleNumbers, pointOffsets);
    }
}
