package unnamed;

import java.io.IOException;
import java.nio.channels.SelectionKey;
import java.nio.channels.ServerSocketChannel;
import java.util.concurrent.Semaphore;

/**
 * A component's socket system: one java.nio selector, served by a SelectorThread, for every
 * channel handler registered with it. The select thread posts the factory to its host after each
 * select that found keys; run() then dispatches the ready handlers on the host and lets the thread
 * select again.
 */
public final class SocketFactory extends ImmediateShutdown implements CombinedRequestSource, Runnable {
    public static final ErrorCode SELECTOR_FAILED = new ErrorInfo(40102, "Selector failed");

    public final SyncTsComponent host;
    public final SyncTsComponent eventLoop;
    public final ConnectionFactory config;
    // Runs the blocking listen operations of this socket system.
    public final TaskQueueRunner runner;
    public final Object lock = new Object();
    public final ChannelSet channels = new ChannelSet();
    public final Semaphore dispatchSignal = new Semaphore(0);
    public WrappedSelector selector;
    public WrappedSelector activeSelector;
    public RingBuffer selectorKeys;
    public RingBuffer lastSelect;
    public Runnable pendingDeregistration;
    // True while the host dispatches a select's handlers: the select thread waits meanwhile, so
    // interest changes need no wakeup.
    public volatile boolean selecting;
    public boolean stopped;
    public boolean failed;

    public SocketFactory(SyncTsComponent host, ConnectionFactory config) {
        super(host);
        this.host = host;
        this.eventLoop = host;
        this.config = config;
        this.runner = new TaskQueueRunner(host);
        new SelectorThread(this).start();
    }

    /**
     * Opens a server socket bound to the endpoint (null: any port) and registers it here.
     */
    public final ServerConnection listen(IpEndpoint endpoint, boolean reuseAddr) throws IOException {
        ServerSocketAdapter socket = new ServerSocketAdapter(ServerSocketChannel.open());
        try {
            socket.serverChannel.socket().setReuseAddress(reuseAddr);
            socket.bindSocket(endpoint);
        } catch (IOException e) {
            socket.close();
            throw e;
        }
        return new ServerConnection(this, socket);
    }

    @Override
    public final void run() {
        RingBuffer ready = this.lastSelect;
        this.selecting = true;
        try {
            for (int i = 0; i < ready.size; i++) {
                NioChannelHandler handler = (NioChannelHandler) ready.get(i);
                SelectionKey key = handler.selectionKey;
                handler.readyOps = key != null && key.isValid() ? NioChannelHandler.fromNioOps(key.readyOps()) : 0;
                handler.dispatchReady();
            }
        } finally {
            this.selecting = false;
            // Lets the select thread select again.
            this.dispatchSignal.release();
        }
    }

    @Override
    public final Object onShutdown(int type, Object reply) {
        // The select thread sees the status and exits; the wakeup ends a select under way.
        synchronized (this.lock) {
            this.stopped = true;
            if (this.selector != null) {
                this.selector.wakeup();
            }
        }
        this.runner.shutdown();
        return reply;
    }

    public final String getStatus() {
        return describeStatus();
    }
}
