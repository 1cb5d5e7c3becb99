/*
 * Single-method callback that receives a ByteRingBuffer and an IoChannelHandler.
 */
package unnamed;

public interface ItemHandler {
    public void handle(ByteRingBuffer buffer, IoChannelHandler state);
}
