/*
 * Drains a listener queue through an ItemSink, then either reschedules itself or finishes with the
 * resulting status code. On finishing with 10000, it starts the sink with its ServiceResolver
 * callback and stores that callback in the sink's state.
 */
package unnamed;

public final class ScheduledRetryTask extends RetryingTask {
    public final ItemSink owner;
    public final CombinedListener source;
    public final ServiceResolver callback;
    public int counter = 40001;

    public ScheduledRetryTask(ItemSink owner, CombinedListener source) {
        super(owner.getDelegate());
        this.callback = new ServiceResolver(this, 10);
        this.owner = owner;
        this.source = source;
        // The shutdown task is registered only if the owner accepts it.
        EssentialShutdownTask onDestroy = new EssentialShutdownTask(this, owner, "\ueecc");
        if (owner.offer(onDestroy)) {
            addShutdownTask(onDestroy);
        }
    }

    /**
     * Returns counter (initially 40001) once the source is empty. Returns 10000 when
     * supportsFormat gives zero or less while items remain.
     */
    public final int pollReady() {
        do {
            if (((QueuedListener) source).isEmpty()) {
                return counter;
            }
        } while (owner.supportsFormat(source) > 0);
        return 10000;
    }

    @Override
    public final void execute() {
        int next = pollReady();
        if (StatusCodes.isRetryable(next)) {
            scheduleAt(next);
            return;
        }
        finish(next);
        if (status == 10000) {
            ItemSink sink = owner;
            ServiceResolver schedulerCallback = callback;
            sink.onStart(schedulerCallback);
            stateOf(sink).pendingCallback = schedulerCallback;
        }
    }

    public final void scheduleAt(int next) {
        reschedule(next);
    }
}
