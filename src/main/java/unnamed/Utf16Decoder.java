package unnamed;

/**
 * Little-endian decoder of 16-bit units: with one unit a character it reads UTF-16LE (41 00 gives
 * 'A'), with two UTF-32LE (41 00 00 00 gives 'A').
 */
public final class Utf16Decoder extends ChainedReaderBase {
    public final int units;

    public Utf16Decoder(ByteSource3 source, int units) {
        super(source);
        this.units = units;
    }

    @Override
    public final char readChar() throws prirono.util.DataException {
        int value = nextByte() | nextByte() << 8;
        if (units == 1) {
            return (char) value;
        }
        return fromCodePoint(value | nextByte() << 16 | nextByte() << 24);
    }
}
