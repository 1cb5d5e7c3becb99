/*
 * Opens a listening TCP socket as a blocking step and hands it to a ConnectionSink once this
 * step's shutdown completes. createBlockingTask binds through the socket factory, and on a bind or
 * I/O failure it logs and returns error code 40102. On an unclean shutdown, onShutdownComplete
 * closes any connection and passes status to the listener. Otherwise it records the real local
 * address if it differs, queues a start task, starts the listener and attaches a runnable to the
 * connection.
 */
package unnamed;

import java.io.IOException;
import java.net.BindException;

public final class TcpListenOpener extends BlockingOperation {
    public final TcpSocketAddress bindAddress;
    public ServerConnection connection;
    public final ConnectionSink listener;
    public final SocketFactory serverSocketFactory;

    public TcpListenOpener(SyncTsComponent parent, String name, ConnectionSink listener, SocketFactory serverSocketFactory, TcpSocketAddress bindAddress) {
        super(parent, name);
        this.listener = listener;
        this.serverSocketFactory = serverSocketFactory;
        this.bindAddress = bindAddress;
        attachChild(listener, true);
    }

    @Override
    public final ErrorCode createBlockingTask() {
        try {
            // connection is assigned only when listen returns, so it stays null after a failure.
            // The unclean-shutdown branch checks for that null.
            this.connection = this.serverSocketFactory.listen(this.bindAddress.address, this.bindAddress.reuseAddr);
            return ResultConstants.defaultResult;
        } catch (BindException e) {
            Logger6.logWithTag(e, "Cannot listen on " + this.bindAddress, 15, "osf2tcp");
            return new ErrorInfo(40102, "Cannot listen on " + e.getMessage());
        } catch (IOException e2) {
            Logger6.logWithTag(e2, "Cannot listen on " + this.bindAddress, 15, "osf2tcp");
            return new ErrorInfo(40102, e2.getMessage());
        }
    }

    @Override
    public final void onShutdownComplete() {
        if (!isCleanShutdown()) {
            ServerConnection serverConnection = this.connection;
            if (serverConnection != null) {
                serverConnection.close(getStopReason());
            }
            this.listener.takeOverStatus(this, "listener", null);
            return;
        }
        // The clean path reads connection without a null check, so it relies on listen having
        // succeeded.
        IpEndpoint localAddress = ((ServerSocketAdapter) this.connection.socket).getLocalAddress();
        // Record the actual bound address when it differs from the requested one
        if (!localAddress.matches(this.bindAddress.address)) {
            this.listener.boundAddress = new TcpSocketAddress(localAddress, false);
        }
        ActionRunnable op = new ActionRunnable(this, this.listener);
        // The start task is queued before start, and op is attached last, so the listener is
        // already running by the time the connection gets its runnable.
        this.listener.offer(new ConnectionStartTask(this.connection));
        this.listener.start();
        this.connection.attach(op);
    }
}
