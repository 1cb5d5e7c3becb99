package unnamed;

/**
 * The worker thread of a SyncTsComponent: it starts the component's main operation, then runs the
 * delayed tasks as they fall due and the posted tasks in order, waiting on the component's channel
 * while idle, until the component has shut down and nothing is left to run.
 */
public final class WorkerThread extends NamedThread {
    public final SyncTsComponent component;

    public WorkerThread(SyncTsComponent component) {
        super(component.name);
        this.component = component;
    }

    public final void initialize() {
        start();
    }

    // The worker's stack for the watchdog's stall report; null once the worker has ended.
    public final String describe() {
        return isAlive() ? stackTraceText() : null;
    }

    @Override
    public void execute() {
        SyncTsComponent c = this.component;
        PlaybackControl control = c.listener;
        if (control instanceof RequestSource) {
            c.mainOperation = (RequestSource) control;
        }
        control.start();
        // The component shuts down with the main operation's status once it completes
        if (control instanceof TaskQueue) {
            ((TaskQueue) control).offer(new BackgroundTask2(this, 4));
        }
        while (true) {
            SyncTsComponent.initBaseTime(c);
            OrderedHashMap delayed = c.delayedTasks;
            while (delayed.order.size != 0) {
                TimedLocator first = (TimedLocator) delayed.order.heap[1];
                if (first.time > c.baseTime) {
                    c.nextWakeTime = first.time;
                    break;
                }
                Runnable runnable = first.getRunnable();
                c.cancel(runnable);
                runTask(runnable);
            }
            synchronized (c.channel) {
                while (!c.pendingQueue.isEmpty()) {
                    c.taskQueue.add(c.pendingQueue.removeFirst());
                }
                if (c.taskQueue.isEmpty()) {
                    if (c.isShutdown() && delayed.order.size == 0) {
                        return;
                    }
                    // Idle: wait for a posted task, the next delayed one or the watchdog.
                    ++c.accumulatedDelay;
                    long wait = c.nextWakeTime < 0L ? 0L : Math.max(1L, c.nextWakeTime - ((DefaultSyncObject) c.channel).currentTime());
                    c.paused = true;
                    try {
                        c.channel.wait(wait);
                    } catch (InterruptedException e) {
                        Logger6.log("Unexpected interrupt of " + c, 5, "syncts");
                    }
                    c.paused = false;
                    if (c.isShutdown() && c.pendingQueue.isEmpty() && delayed.order.size == 0) {
                        return;
                    }
                    continue;
                }
            }
            if (c.watchdog != null) {
                c.watchdog.wake(c);
            }
            ++c.lastStart;
            while (!c.taskQueue.isEmpty()) {
                runTask((Runnable) c.taskQueue.removeFirst());
            }
        }
    }

    private void runTask(Runnable runnable) {
        this.component.pendingCallback = runnable;
        ++this.component.lastStop;
        runnable.run();
    }
}
