/*
 * Extractor that forwards reading, sniffing, seeking and output setup to one PngExtractor built
 * with fixed arguments. It reports itself as its own underlying extractor.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class PngExtractorWrapper implements Extractor {
    public final PngExtractor pngExtractor = new PngExtractor(35152, 2, "image/png");

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        return pngExtractor.read(input, seekPosition);
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        return pngExtractor.sniff(input);
    }

    @Override
    public void seek(long position, long timeUs) {
        pngExtractor.seek(position, timeUs);
    }

    @Override
    public void init(ExtractorOutput output) {
        pngExtractor.init(output);
    }

    /**
     * Release is not forwarded, so the wrapped PngExtractor never gets a release call through this
     * class.
     */
    @Override
    public void release() {
    }

    /**
     * Returns the same shared constant list on every call rather than building one.
     */
    @Override
    public List getSupportedTypes() {
        int classState = com.google.common.collect.e.a_4;
        return com.google.common.collect.l.EMPTY;
    }

    @Override
    public Extractor getUnderlying() {
        return this;
    }
}
