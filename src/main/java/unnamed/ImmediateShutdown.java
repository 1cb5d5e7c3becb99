/*
 * Tracks a status code and owns a DispatchRunnable6 queue that the Runnable methods post to,
 * remove from and run. The constructor posts a first DispatchRunnable6 bound to this object.
 * shutdownInternal moves the status to a shutdown code at most once, through the onShutdown hook,
 * and then runs the queue. scheduleTask links a child TaskQueue by queuing a ChildStopper on both
 * sides.
 */
package unnamed;

public class ImmediateShutdown extends TypedHolder implements ListenerBridge {
    public final DispatchRunnable6 taskQueue;

    @Override
    public final boolean shutdownInternal(int code, Object result) {
        if (!StatusCodes.isShutdownCode(code)) {
            Logger6.log("Not a shutdown status code: " + StatusCodes.describe(code) + ".", 5, "ImmShutdwn");
            code = 40025;
        }
        if (StatusCodes.isShutdownCode(this.statusCode)) {
            return false;
        }
        Object shutdownResult = onShutdown(code, result);
        if (StatusCodes.isShutdownCode(this.statusCode)) {
            // The status may have changed while onShutdown ran
            if (this.taskQueue.target == null) {
                return true;
            }
        } else {
            // The hook may replace the result, but must not switch it between the default result
            // and any other value.
            if ((shutdownResult == ResultConstants.defaultResult) != (result == ResultConstants.defaultResult)) {
                Assertions.check(false, "streamco.syncexec2.shutdown.ImmShutdown.java(ImmShutdown.java:296)");
            }
            setStatus(code, shutdownResult);
        }
        this.taskQueue.run();
        return true;
    }

    public int setRunningStatus(int code) {
        // Only a valid running code changes the status, and only while running. The return value
        // is the previous code, or the current one when nothing changed.
        if (!StatusCodes.isRunningCode(code)) {
            Logger6.log("Not a running status " + StatusCodes.describe(code), 5, "ImmShutdwn");
            return this.statusCode;
        } else if (isRunning()) {
            int previousCode = this.statusCode;
            this.statusCode = code;
            return previousCode;
        } else {
            return this.statusCode;
        }
    }

    public Object onShutdown(int code, Object result) {
        return result;
    }

    @Override
    public final boolean offer(Runnable runnable) {
        return this.taskQueue.enqueue(runnable);
    }

    @Override
    public final boolean remove(Runnable runnable) {
        return this.taskQueue.removeRunnable(runnable);
    }

    @Override
    public final boolean isEmpty() {
        return this.taskQueue.target == null;
    }

    @Override
    public final boolean isClosed() {
        return isShuttingDown();
    }

    public final boolean enqueue(Runnable runnable) {
        return this.taskQueue.postOrRun(runnable);
    }

    public final boolean scheduleTask(TaskQueue taskQueue) {
        // A child already shutting down needs no link and counts as success.
        if (taskQueue.isShuttingDown()) {
            return true;
        }
        ChildStopper childStopper = new ChildStopper(this, taskQueue);
        taskQueue.offer(new DispatchRunnable(this, childStopper, 6));
        return enqueue(childStopper);
    }

    public final boolean removeTask(Runnable runnable) {
        return this.taskQueue.removeRunnable(runnable);
    }

    public void onTerminated() {
    }

    public ImmediateShutdown(SyncTsComponent syncTsComponent) {
        super(syncTsComponent);
        this.taskQueue = new DispatchRunnable6();
        this.taskQueue.postOrRun(new DispatchRunnable6(this, 3));
    }
}
