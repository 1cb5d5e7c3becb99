package unnamed;

import prirono.util.DataException;

public final class BigEndianCharReader extends ChainedReaderBase {
    public BigEndianCharReader(ByteSource3 input) {
        super(input);
    }

    /**
     * Two-byte big-endian char (UTF-16BE): the first byte is high, the next byte is low.
     */
    @Override
    public final char readChar() throws DataException {
        return (char) ((this.nextByte() << 8) + nextByte());
    }
}
