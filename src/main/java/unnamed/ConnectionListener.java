package unnamed;

/**
 * Takes the streams a ConnectionSink accepts, with the bytes already read from each (or null).
 */
public interface ConnectionListener {
    void startConnect(ByteRingBuffer input, SocketConnection connection);
}
