/*
 * Recognizes WebP files by their RIFF header and hands reading, seeking and output setup to a
 * single WebpReader.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class WebpExtractor implements Extractor {

    /**
     * Four-byte buffer reused for both header reads; it is reset before each read so reading
     * starts at its beginning.
     */
    public final ParsableByteArray scratch;
    public final WebpReader webpReader;

    public WebpExtractor() {
        scratch = new ParsableByteArray(4);
        webpReader = new WebpReader(-1, -1, "image/webp");
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        scratch.reset(4);
        ExtractorInputImpl inputImpl = (ExtractorInputImpl) input;
        inputImpl.readFully(scratch.data, 0, 4, false);
        // "RIFF"
        if (scratch.readUnsignedInt() != 1380533830L) {
            return false;
        }

        // Skips the four-byte size field between the two tags, so the second read covers bytes 8
        // to 11.
        inputImpl.skipFully(4, false);
        scratch.reset(4);
        inputImpl.readFully(scratch.data, 0, 4, false);
        // "WEBP"
        return scratch.readUnsignedInt() == 1464156752L;
    }

    @Override
    public List getSniffedStreams() {
        return com.google.common.collect.l.EMPTY;
    }

    @Override
    public Extractor getUnwrappedExtractor() {
        return this;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        return webpReader.read(input, seekPosition);
    }

    @Override
    public void seek(long position, long timeUs) {
        webpReader.seek(position, timeUs);
    }

    @Override
    public void init(Context2 output) {
        webpReader.init(output);
    }

    @Override
    public void release() {

    }

}
