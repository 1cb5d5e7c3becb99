package unnamed;

import prirono.util.EndOfBufferException;

/**
 * Bytes read one at a time, as the character readers take them.
 */
public interface ByteSource3 {
    // The next byte, 0 to 255; throws once no byte is left.
    int readUnsignedByte() throws EndOfBufferException;

    boolean empty();
}
