/*
 * Base for readers that keep the AsciiImage they read from and decode it into a DecodedMatrix, or
 * throw NotFoundException.
 */
package unnamed;

import com.google.zxing.NotFoundException;

public abstract class BarcodeReader {
    private final AsciiImage source;

    public BarcodeReader(AsciiImage source) {
        this.source = source;
    }

    public abstract DecodedMatrix decode() throws NotFoundException;

    public final AsciiImage getSource() {
        return source;
    }
}
