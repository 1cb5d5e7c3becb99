package unnamed;

import com.google.zxing.FormatException;

/**
 * Reads format and version information from the bit matrix of a QR Code.
 */
public final class QrMatrixParser {

    public final BitMatrix matrix;
    public Version version;
    public FormatInformation formatInfo;
    public boolean mirrored;

    /**
     * A QR symbol is 4 × version + 17 modules wide, so valid sizes are 21, 25, 29 and so on, all 1
     * modulo 4; version 1 is 21. Only the height is checked.
     */
    public QrMatrixParser(BitMatrix bitMatrix) throws FormatException {
        int dimension = bitMatrix.height;
        if (dimension < 21 || (dimension & 0x03) != 1) {
            throw FormatException.getFormatInstance();
        }
        this.matrix = bitMatrix;
    }

    /**
     * <p>Reads format information from one of its two locations within the QR Code.</p>
     *
     * @return {@link FormatInformation} encapsulating the QR Code's format info
     * @throws FormatException if both format information locations cannot be parsed as
     *                         the valid encoding of format information
     */
    public final FormatInformation readFormatInfo() throws FormatException {

        // Only a successful decode is cached. A failure resets formatInfo to null, so a later call
        // reads again, for example after mirrored changes.
        if (this.formatInfo != null) {
            return this.formatInfo;
        }
        // Read top-left format info bits
        int formatInfoBits1 = 0;
        // The first copy reads row 8 left to right, skipping column 6, then column 8 upward,
        // skipping row 6: 6 + 3 + 6 = 15 bits.
        for (int x = 0; x < 6; x++) {
            formatInfoBits1 = readBit(x, 8, formatInfoBits1);
        }
        // .. and skip a bit in the timing pattern ...
        formatInfoBits1 = readBit(7, 8, formatInfoBits1);
        formatInfoBits1 = readBit(8, 8, formatInfoBits1);
        formatInfoBits1 = readBit(8, 7, formatInfoBits1);
        // .. and skip a bit in the timing pattern ...
        for (int y = 5; y >= 0; y--) {
            formatInfoBits1 = readBit(8, y, formatInfoBits1);
        }

        // Read the top-right/bottom-left pattern too
        int dimension = this.matrix.height;
        int formatInfoBits2 = 0;
        int jMin = dimension - 7;
        // The second copy is 7 bits up column 8 from the bottom, then 8 bits along row 8 at the
        // right edge: 7 + 8 = 15 bits.
        for (int y = dimension - 1; y >= jMin; y--) {
            formatInfoBits2 = readBit(8, y, formatInfoBits2);
        }
        for (int x = dimension - 8; x < dimension; x++) {
            formatInfoBits2 = readBit(x, 8, formatInfoBits2);
        }

        FormatInformation decodeFormatInformation = FormatInformation.decode(formatInfoBits1, formatInfoBits2);
        if (decodeFormatInformation == null) {
            // If neither word decodes, both are retried XORed with 0x5412, the standard QR format
            // mask.
            decodeFormatInformation = FormatInformation.decode(formatInfoBits1 ^ 0x5412, formatInfoBits2 ^ 0x5412);
        }

        this.formatInfo = decodeFormatInformation;
        if (decodeFormatInformation == null) {
            throw FormatException.getFormatInstance();
        }
        return decodeFormatInformation;
    }

    /**
     * <p>Reads version information from one of its two locations within the QR Code.</p>
     *
     * @return {@link Version} encapsulating the QR Code's version
     * @throws FormatException if both version information locations cannot be parsed as
     *                         the valid encoding of version information
     */
    public final Version readVersion() throws FormatException {

        if (this.version != null) {
            return this.version;
        }
        int dimension = this.matrix.height;

        // Size alone gives the version; for example, 45 modules gives version 7. Versions up to 6
        // carry no version blocks, and these results are not stored in version.
        int provisionalVersion = (dimension - 17) / 4;
        if (provisionalVersion <= 6) {
            return Version.fromNumber(provisionalVersion);
        }

        // Read top-right version info: 3 wide by 6 tall
        int versionBits = 0;
        // The top-right block is columns dimension-11 to dimension-9 over rows 0 to 5, 18 bits in
        // all.
        int ijMin = dimension - 11;
        for (int x = 5; x >= 0; x--) {
            for (int y = dimension - 9; y >= ijMin; y--) {
                versionBits = readBit(y, x, versionBits);
            }
        }

        Version theParsedVersion = Version.fromBits(versionBits);
        // A parsed version counts only if its size matches the matrix; otherwise the bottom-left
        // copy is tried.
        if (theParsedVersion != null && theParsedVersion.getDimension() == dimension) {
            this.version = theParsedVersion;
            return theParsedVersion;
        }

        // Hmm, failed. Try bottom left: 6 wide by 3 tall
        versionBits = 0;
        // The bottom-left block is the same 18 bits with row and column swapped.
        for (int x = 5; x >= 0; x--) {
            for (int y = dimension - 9; y >= ijMin; y--) {
                versionBits = readBit(x, y, versionBits);
            }
        }

        theParsedVersion = Version.fromBits(versionBits);
        if (theParsedVersion != null && theParsedVersion.getDimension() == dimension) {
            this.version = theParsedVersion;
            return theParsedVersion;
        }
        throw FormatException.getFormatInstance();
    }

    /**
     * Shifts the accumulator left and appends one module; mirrored swaps the coordinates. For
     * example, reading 1, 0, 1 from 0 gives 0b101, which is 5.
     */
    public final int readBit(int i, int j, int bitIndex) {
        boolean bit = mirrored ? matrix.get(j, i) : matrix.get(i, j);
        return bit ? (bitIndex << 1) | 0x1 : bitIndex << 1;
    }

    public final void unmirror() {
        for (int x = 0; x < matrix.width; x++) {
            for (int y = x + 1; y < matrix.height; y++) {
                if (matrix.get(x, y) != matrix.get(y, x)) {
                    matrix.flip(y, x);
                    matrix.flip(x, y);
                }
            }
        }
    }
}
