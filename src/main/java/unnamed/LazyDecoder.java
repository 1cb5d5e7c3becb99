/*
 * Decodes a barcode on the first request and caches the result, so later calls return the same
 * BarcodeResult without decoding again.
 */
package unnamed;

import com.google.zxing.NotFoundException;

public final class LazyDecoder {
    public BarcodeResult barcodeResult;
    public final BarcodeReader barcodeReader;

    public LazyDecoder(final BarcodeReader barcodeReader) {
        this.barcodeReader = barcodeReader;
    }

    public final BarcodeResult decode() throws NotFoundException {
        // A failed decode throws before anything is assigned, so the cache stays null and the next
        // call retries.
        if (this.barcodeResult == null) {
            barcodeResult = this.barcodeReader.decode();
        }
        return barcodeResult;
    }

    @Override
    public final String toString() {
        try {
            return decode().toString();
        } catch (final NotFoundException e) {
            // toString turns a decode failure into an empty string instead of throwing.
            return "";
        }
    }
}
