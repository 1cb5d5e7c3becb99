package unnamed;

/**
 * UTF-8 decoder. A strict reader throws on a malformed sequence; otherwise the sequence is
 * reported and read as U+FFFD.
 */
public final class Utf8Reader extends ChainedReaderBase {
    public final boolean strict;

    public Utf8Reader(ByteSource3 source, boolean strict) {
        super(source);
        this.strict = strict;
    }

    @Override
    public final char readChar() throws prirono.util.DataException {
        int b = nextByte();
        return b < 0x80 ? (char) b : decodeMultiByte(b);
    }

    /**
     * Reads the continuation bytes after lead, a first byte of 0x80 or more. E2 82 AC gives
     * U+20AC.
     */
    public final char decodeMultiByte(int lead) throws prirono.util.DataException {
        int count;
        int codePoint;
        if (lead >= 0xC2 && lead < 0xE0) {
            count = 1;
            codePoint = lead & 0x1F;
        } else if (lead >= 0xE0 && lead < 0xF0) {
            count = 2;
            codePoint = lead & 0x0F;
        } else if (lead >= 0xF0 && lead < 0xF5) {
            count = 3;
            codePoint = lead & 0x07;
        } else {
            return malformed("Invalid UTF-8 lead byte: " + lead);
        }
        for (int i = 0; i < count; i++) {
            int b = nextByte();
            if ((b & 0xC0) != 0x80) {
                return malformed("Invalid UTF-8 continuation byte: " + b);
            }
            codePoint = (codePoint << 6) | (b & 0x3F);
        }
        // Overlong forms and surrogate code points are not UTF-8.
        if ((count == 2 && codePoint < 0x800) || (count == 3 && codePoint < 0x10000)
                || (codePoint >= 0xD800 && codePoint < 0xE000)) {
            return malformed("Invalid UTF-8 sequence for U+" + Integer.toHexString(codePoint));
        }
        return fromCodePoint(codePoint);
    }

    public final char malformed(String message) throws prirono.util.DataException {
        if (strict) {
            throw new prirono.util.DataException(message);
        }
        reportInvalid('\uFFFD', message);
        return '\uFFFD';
    }
}
