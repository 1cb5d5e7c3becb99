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

    /** 1 while a ConnectionThread accepts on this socket, 0 once the selector has it back. */
    public int status;

    public final void setStatus(int status) {
        this.status = status;
    }

    /** The accept handler steps aside (no accept interest) while its thread accepts. */
    public final void setWorker(ActionRunnable worker) {
        clearAcceptHandler(worker);
    }

    public final void attach(Runnable acceptHandler) {
        setAcceptHandler(acceptHandler);
    }
}
