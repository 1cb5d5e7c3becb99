package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A task of the stream client that runs its execute step on its component's thread until it
 * shuts down. Each run ends in finish with a status: a running code leaves the task waiting in
 * that state (retry runs it again), a shutdown code shuts it down; reschedule runs it again after
 * a delay instead. It keeps, by sink, the callback it left with that sink, and takes it back from
 * the sink when it shuts down.
 */
public abstract class RetryingTask extends ImmediateShutdown implements ScheduledTask {
    // 10003 until started, 10001 while a run is queued, else the status of the last run.
    public int state = 10003;
    // The status the last run finished with.
    public int status = 10003;
    public final Map<ItemSink, SinkState> sinkStates = new HashMap<>();

    /** The callback this task left with one sink. */
    public static final class SinkState {
        public AppSession pendingCallback;
    }

    public RetryingTask(SyncTsComponent component) {
        super(component);
    }

    public abstract void execute();

    @Override
    public final void run() {
        if (!isShuttingDown()) {
            execute();
        }
    }

    public final void start() {
        retry();
    }

    // Queues a run unless one is queued already or the task is shut down.
    public final void retry() {
        if (state != 10001 && !isShuttingDown()) {
            state = 10001;
            delegate.postFromAnyThread(this);
        }
    }

    public final void reschedule(int delayMillis) {
        state = 10001;
        delegate.scheduleDelayed(delayMillis, this);
    }

    public final void finish(int code) {
        status = code;
        state = code;
        if (StatusCodes.isShutdownCode(code)) {
            shutdownWithCode(code);
        }
    }

    // Runs when the task shuts down.
    public final boolean addShutdownTask(Runnable task) {
        return enqueue(task);
    }

    public final SinkState stateOf(ItemSink sink) {
        SinkState sinkState = sinkStates.get(sink);
        if (sinkState == null) {
            sinkState = new SinkState();
            sinkStates.put(sink, sinkState);
        }
        return sinkState;
    }

    @Override
    public Object onShutdown(int code, Object result) {
        delegate.cancel(this);
        for (Map.Entry<ItemSink, SinkState> entry : sinkStates.entrySet()) {
            AppSession callback = entry.getValue().pendingCallback;
            if (callback != null) {
                entry.getKey().onStop(callback);
                entry.getValue().pendingCallback = null;
            }
        }
        return result;
    }
}
