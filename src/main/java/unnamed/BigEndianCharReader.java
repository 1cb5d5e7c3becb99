package unnamed;

import prirono.util.e;

public final class BigEndianCharReader extends ChainedReaderBase {
    public BigEndianCharReader(ByteInput input) {
        super(input);
    }

    /**
     * Two-byte big-endian char: the source byte is high, the readByte value is low.
     */
    @Override
    public final char readChar() throws e {
        return (char) ((this.source.read() << 8) + readByte());
    }
}
