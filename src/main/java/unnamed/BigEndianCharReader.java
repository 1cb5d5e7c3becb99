package unnamed;

import prirono.util.DataException;

public final class BigEndianCharReader extends ChainedReaderBase {
    public BigEndianCharReader(ByteInput input) {
        super(input);
    }

    /**
     * Two-byte big-endian char: the source byte is high, the readByte value is low.
     */
    @Override
    public final char readChar() throws DataException {
        return (char) ((this.source.read() << 8) + readByte());
    }
}
