package unnamed;

import java.io.IOException;
import java.nio.channels.SocketChannel;

/**
 * Accepts a waiting connection of a listening stream port off the selector thread, reads the
 * client's 2-byte subport and hands the connection to the port's sink; then gives the socket back
 * to its accept handler.
 */
public final class ConnectionThread extends Thread {
    public final ConnectionSink sink;
    public final ServerConnection connection;
    public final ActionRunnable acceptHandler;

    public ConnectionThread(ConnectionSink sink, ServerConnection connection, ActionRunnable acceptHandler, String name) {
        super(name);
        this.sink = sink;
        this.connection = connection;
        this.acceptHandler = acceptHandler;
    }

    @Override
    public void run() {
        try {
            SocketChannel channel = connection.socket.serverChannel.accept();
            if (channel != null) {
                NioSocketConnection accepted = new NioSocketConnection(channel);
                ByteRingBuffer input = new ByteRingBuffer();
                try {
                    accepted.readInto(input, 2);
                } catch (IOException e) {
                    channel.close();
                    throw e;
                }
                sink.sendResponse(input, accepted);
            }
        } catch (IOException e) {
            Logger6.log(getName() + ": " + e, 12, "socksys");
        } finally {
            connection.setStatus(0);
            connection.attach(acceptHandler);
        }
    }
}
