package unnamed;

/**
 * Queued on a listener by TcpListenOpener: when the listener shuts down, its server connection is
 * closed.
 */
public final class ConnectionStartTask implements Runnable {
    public final ServerConnection connection;

    public ConnectionStartTask(ServerConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        this.connection.close(StopError.STOP_CALLED);
    }
}
