// Stand-in for the Prirono stream client's socket move (not served): on the new event loop, wraps the moved socket's connection
// for that loop's socket system and hands it, with the bytes already read, to the handler.
package unnamed;

import java.io.IOException;

public final class MoveTask implements Runnable {
    public final TcpSocketHandler socket;
    public final SyncTsComponent eventLoop;
    public final ItemHandler handler;
    public final ByteRingBuffer buffer;

    public MoveTask(TcpSocketHandler socket, SyncTsComponent eventLoop, ItemHandler handler, ByteRingBuffer buffer) {
        this.socket = socket;
        this.eventLoop = eventLoop;
        this.handler = handler;
        this.buffer = buffer;
    }

    @Override
    public void run() {
        SocketFactory factory = (SocketFactory) eventLoop.getComponent(socket.factory.config);
        try {
            if (factory == null) throw new IOException("No socket system on " + eventLoop);
            handler.handle(buffer, new TcpSocketHandler(factory, socket.connection));
        } catch (IOException e) {
            Logger6.log("Cannot move " + socket + ": " + e, 15, "TcpSel");
            socket.connection.close();
        }
    }
}
