/*
 * Wraps a ServerSocketChannel so it can be bound to an IpEndpoint, report its bound address, and
 * be closed with failures logged instead of thrown. getChannel exposes the same channel as a
 * selectable channel.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.spi.AbstractSelectableChannel;

public final class ServerSocketAdapter extends SelectableChannelHolder implements ServerSocketHandle {
    public ServerSocketChannel serverChannel;

    public ServerSocketAdapter(ServerSocketChannel serverChannel) {
        this.serverChannel = serverChannel;
    }

    public final void bindSocket(IpEndpoint ipEndpoint) throws IOException {
        ServerSocket socket = this.serverChannel.socket();
        InetSocketAddress inetSocketAddress = null;
        // A null endpoint binds with a null address, which ServerSocket.bind treats as an
        // automatically chosen port on the wildcard address.
        if (ipEndpoint != null) {
            IpAddress address = ipEndpoint.address;
            // Resolve the raw address bytes once and cache the result
            if (address.inetAddress == null) {
                try {
                    // getByAddress accepts only 4- or 16-byte arrays. Any other length raises
                    // UnknownHostException, which is rethrown unchecked.
                    address.inetAddress = InetAddress.getByAddress(address.bytes);
                } catch (UnknownHostException e) {
                    throw new RuntimeException(e);
                }
            }
            inetSocketAddress = new InetSocketAddress(address.inetAddress, ipEndpoint.port);
        }
        socket.bind(inetSocketAddress);
    }

    @Override
    public final AbstractSelectableChannel getChannel() {
        return this.serverChannel;
    }

    @Override
    public final void close() {
        // Close errors are logged and not propagated, so callers cannot tell whether the close
        // succeeded.
        try {
            this.serverChannel.close();
        } catch (IOException e) {
            Logger6.logWithTag(e, "Could not close server socket", 15, "TcpSel");
        }
    }

    public final IpEndpoint getLocalAddress() {
        // Before binding, the socket reports a null local address, which is passed to CoreUtils
        // unchanged.
        return CoreUtils.fromSocketAddress(this.serverChannel.socket().getLocalSocketAddress());
    }
}
