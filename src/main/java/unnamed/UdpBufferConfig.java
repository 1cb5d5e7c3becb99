/*
 * Reads UDP send and receive buffer sizes from the config; close shuts down the socket buffer
 * guard.
 */
package unnamed;

import java.io.Closeable;

public final class UdpBufferConfig implements Closeable {
    public final ShutdownGuard socketBuffers = new ShutdownGuard();

    public UdpBufferConfig(XmlNode config) {
        // Send and receive sizes fall back to 5 MiB when not configured.
        int send = ParsingHelpers.getIntAttribute(config, "UdpSendBuffer", -1);
        int recv = ParsingHelpers.getIntAttribute(config, "UdpRecvBuffer", -1);
        // An explicit -1 in the config counts as absent too, giving 5,242,880 bytes.
        send = (send == -1) ? 5 * 1024 * 1024 : send;
        recv = (recv == -1) ? 5 * 1024 * 1024 : recv;
    }

    @Override
    public synchronized void close() {
        socketBuffers.shutdown();
    }
}
