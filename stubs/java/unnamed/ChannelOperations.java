// Stand-in for the Prirono stream client's socket channel interface (not served): a byte channel that also reads with a limit
// and names its remote end.
package unnamed;

public interface ChannelOperations extends IoChannelHandler {
    RemoteAddress createEndpoint();

    int readBounded(ByteRingBuffer buffer, int limit);
}
