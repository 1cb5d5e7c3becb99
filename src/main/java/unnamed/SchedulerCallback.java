package unnamed;

/**
 * The callback a ScheduledRetryTask leaves with its sink while the sink can take no more bytes:
 * once it can, the task writes on. A status other than waiting for the sink (10000) takes the
 * callback back from the sink.
 */
public final class SchedulerCallback implements AppSession {
    public final ScheduledRetryTask task;
    // 10, the sink's write callback
    public final int kind;

    public SchedulerCallback(ScheduledRetryTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void drainInput() {
        int next = task.pollReady();
        if (StatusCodes.isRetryable(next)) {
            task.scheduleAt(next);
        } else if (next != task.state) {
            task.finish(next);
            if (next != 10000) {
                task.owner.onStop(this);
                task.stateOf(task.owner).pendingCallback = null;
            }
        }
    }
}
