package unnamed;

import java.io.IOException;

/**
 * A listening server socket registered with a socket system; its accept handler runs when a
 * connection is waiting.
 */
public final class ServerConnection extends NioChannelHandler {
    public final ServerSocketAdapter socket;
    public final ServerSocketAdapter ref;

    public ServerConnection(SocketFactory factory, ServerSocketAdapter socket) throws IOException {
        super(factory, socket);
        this.socket = socket;
        this.ref = socket;
    }

    public final void attach(Runnable acceptHandler) {
        setAcceptHandler(acceptHandler);
    }
}
