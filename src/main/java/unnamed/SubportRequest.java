package unnamed;

/**
 * The first step on a connection accepted at a stream port: the client's 2-byte subport, by which
 * the port manager routes the connection. The bytes arrive with the connection (its accept reads
 * them); with fewer than 2 the request ends incomplete and the dispatch closes the connection.
 */
public final class SubportRequest extends BaseSession {
    public final SocketConnection connection;
    public final ByteRingBuffer buffer;
    public final SyncTsComponent component;
    public TimeoutTask timeoutTask;

    public SubportRequest(SocketConnection connection, ByteRingBuffer buffer, SyncTsComponent component) {
        super(component);
        this.connection = connection;
        this.buffer = buffer != null ? buffer : new ByteRingBuffer();
        this.component = component;
    }

    @Override
    public void startOperation() {
        if (isComplete()) {
            shutdownWithCode(40001);
        } else {
            shutdownWithReason(CurveParams.NORMALIZED_PARAMS);
        }
    }

    public final boolean isComplete() {
        return buffer.getSize() >= 2;
    }

    public final StopError getFailureReason() {
        return getStopReason();
    }

    public final boolean isClosed() {
        return isShuttingDown();
    }

    /** Runs the task once the request has ended (at once if it has). */
    public final void onComplete(Runnable task) {
        offer(task);
    }
}
