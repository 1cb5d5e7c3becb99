// Stand-in for the Prirono stream client (not served; the client binary in the install folder and its streaming engine are not
// rebuilt): it starts connected; once closed, it reports the change through the poller and runs the tasks registered for its shutdown.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class StreamClientImpl extends ClientBase implements StreamClient {
    public static final int STATE_STARTED = 1;
    public static final int STATE_CLOSED = 2;

    public final String installPath;
    public final Runnable connectionPoller;
    public final ConnectivityMonitor2 networkMonitor;
    public final PairListener logger;
    public final List<Runnable> shutdownTasks = new ArrayList<>();
    public volatile int connectionState = STATE_STARTED;

    public StreamClientImpl(String installPath, Runnable connectionPoller, ConnectivityMonitor2 networkMonitor, PairListener logger) {
        this.installPath = installPath;
        this.connectionPoller = connectionPoller;
        this.networkMonitor = networkMonitor;
        this.logger = logger;
    }

    // Runs task once the client has shut down.
    public final void register(Runnable task) {
        synchronized (shutdownTasks) {
            shutdownTasks.add(task);
        }
    }

    public final void setState(int state) {
        connectionState = state;
        connectionPoller.run();
    }

    // Runs on the dispatcher: reports the closed state, then the shutdown tasks.
    public final void close(String reason) {
        if (connectionState == STATE_CLOSED) return;
        logger.onEntry("OCTOCLIENT", "Closing client in " + installPath + ": " + reason);
        setState(STATE_CLOSED);
        List<Runnable> tasks;
        synchronized (shutdownTasks) {
            tasks = new ArrayList<>(shutdownTasks);
        }
        for (Runnable task : tasks) task.run();
        dispatcher.executor.shutdown();
    }
}
