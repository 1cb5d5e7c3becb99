package unnamed;

/**
 * A listen of the socket system: what RemoteAddress.listen returns. It runs while the address is
 * listened on, learns the address actually bound, and hands each accepted stream to its
 * ConnectionListener. On a prefix stream it is also the subscriber of its prefix at the
 * StreamPortManager of the wrapped address.
 */
public class ConnectionSink extends BaseSession {
    public final SocketContext context;
    // The address asked for.
    public final RemoteAddress attributedNode;
    // The address actually listened on, once it differs from the one asked for (a wildcard port or
    // prefix).
    public RemoteAddress boundAddress;
    // The port manager this subscriber is registered at, and the dispatcher it is called on.
    public StreamPortManager target;
    public SyncTsComponent dispatcher;
    public ConnectionListener listener;

    public ConnectionSink(SocketContext context, RemoteAddress address) {
        super(context.system);
        this.context = context;
        this.attributedNode = address;
        this.dispatcher = context.system;
    }

    public final void attach(StreamPortManager portManager, SyncTsComponent dispatcher) {
        this.target = portManager;
        this.dispatcher = dispatcher;
    }

    // Run once the sink listens, when it starts.
    public Runnable readyHandler;
    public boolean ready;

    public final void bind(Runnable readyHandler) {
        this.readyHandler = readyHandler;
    }

    @Override
    public final void startOperation() {
        this.ready = true;
        if (this.readyHandler != null) {
            this.readyHandler.run();
        }
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final boolean isFinished() {
        return isShuttingDown();
    }

    public final void release() {
        shutdown();
    }

    public final void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public final boolean fail(ErrorCode error) {
        return shutdownWithReason(error);
    }

    public final RemoteAddress getAddress() {
        return this.boundAddress != null ? this.boundAddress : this.attributedNode;
    }

    /**
     * The wrapped address of a port manager is listened on: the subscriber adopts it and starts on
     * its own dispatcher.
     */
    public final void onAddressChanged(StreamPortManager portManager, RemoteAddress address) {
        this.dispatcher.post(new ActionRunnable3(this, null, address, 1));
    }

    public void updateAddress(AttributedNode2 address) {
        if (address != this.attributedNode) {
            this.boundAddress = (RemoteAddress) address;
        }
    }

    /**
     * An accepted stream, with the bytes already read from it (or null), goes to the listener; without
     * one it is closed.
     */
    public void sendResponse(ByteRingBuffer input, SocketConnection output) {
        if (this.listener == null) {
            output.close();
            return;
        }
        this.listener.startConnect(input, output);
    }
}
