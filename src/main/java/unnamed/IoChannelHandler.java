package unnamed;

/**
 * A byte channel holding at most one read handler and one write handler.
 */
public interface IoChannelHandler {

    void setReadHandler(ReadHandler readHandler);

    void clearReadHandler(ReadHandler readHandler);

    void setWriteHandler(WriteHandler writeHandler);

    void clearWriteHandler(WriteHandler writeHandler);

    // Moves the channel to another component, with the bytes already read and their handler.
    boolean moveTo(SyncTsComponent syncTsComponent, ByteRingBuffer byteRingBuffer, ItemHandler itemHandler);

    int available(CombinedListener combinedListener);

    int bytesNeeded(ByteRingBuffer byteRingBuffer);
}
