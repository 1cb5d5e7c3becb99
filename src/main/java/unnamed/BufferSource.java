package unnamed;

/**
 * A stream that reads into a ByteRingBuffer, as ParsingHelpers.readToEndOfStream drains it: read
 * appends at most maxLength bytes and returns how many, 0 when none is ready and a negative count
 * at end of stream.
 */
public interface BufferSource {
    int read(ByteRingBuffer target, int maxLength);

    void close();
}
