package unnamed;

/**
 * Read-only view of a ring buffer's unread bytes: the backing array, where reading starts, how
 * many bytes are unread and how many were consumed before; empty when none is unread.
 */
public interface BufferView extends QueuedListener {
    // Shared empty buffer, written where nothing is to be sent.
    ByteRingBuffer EMPTY = new ByteRingBuffer(0);

    byte[] getData();

    int getReadIndex();

    int getSize();

    long getBytesRead();
}
