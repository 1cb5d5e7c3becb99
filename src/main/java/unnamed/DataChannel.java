package unnamed;

/**
 * A byte channel of the stream client: a sink its writer writes to, with one reader that it calls
 * when bytes arrive.
 */
public interface DataChannel extends ItemSink {
    void register(ReadHandler reader);

    // Reads what arrived into the buffer: the number of bytes, 0 for none, -1 at end of stream.
    int read(ByteRingBuffer buffer);
}
