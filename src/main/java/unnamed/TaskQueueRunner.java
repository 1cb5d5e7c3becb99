/*
 * Runs pending BlockingOperations from a ring buffer, and runNextTask starts the first one that is
 * not already closed. While further tasks wait, scheduledRunner stays posted on the delegate with
 * a 200 ms delay, and each started task is offered taskCompletionRunner. On termination the
 * delayed runner is cancelled, every pending task is stopped with StopError.STOP_CALLED, and the
 * queue is cleared.
 */
package unnamed;

public final class TaskQueueRunner extends ImmediateShutdown {
    public final RingBuffer pendingTasks = new RingBuffer();
    public final QueueRunnable scheduledRunner = new QueueRunnable(this, 0);
    public final QueueRunnable taskCompletionRunner = new QueueRunnable(this, 1);
    /**
     * Records whether scheduledRunner is posted, so setScheduled never posts it twice or cancels
     * it when it is not posted.
     */
    public boolean scheduled;
    /**
     * Counts started tasks; nothing in this class lowers it.
     */
    public int taskCount;

    public TaskQueueRunner(SyncTsComponent taskQueue) {
        super(taskQueue);
    }

    @Override
    public final void onTerminated() {
        // Cancelling first means no delayed run remains posted once the runner has terminated.
        setScheduled(false);
        StopError error = StopError.STOP_CALLED;
        ContainerIterator iterator = this.pendingTasks.iterator();
        while (iterator.hasNext()) {
            ((BlockingOperation) iterator.next()).stop(error);
        }

        this.pendingTasks.clear();
    }
    public final void setScheduled(boolean scheduled) {
        if (this.scheduled != scheduled) {
            if (scheduled) {
                delegate.scheduleDelayed(200L, scheduledRunner);
            } else {
                delegate.cancel(scheduledRunner);
            }

            this.scheduled = scheduled;
        }
    }

    public final void startTask(BlockingOperation task) {
        // Evaluated after the task has left the queue, so the delayed runner stays posted only
        // while other tasks still wait.
        setScheduled(!pendingTasks.isEmpty());
        taskCount++;
        task.start();
        task.offer(taskCompletionRunner);
    }

    // Starts the first queued task that is not already done
    public static void runNextTask(TaskQueueRunner taskQueueRunner) {
        if (!taskQueueRunner.isClosed()) {
            while (!taskQueueRunner.pendingTasks.isEmpty()) {
                BlockingOperation task = (BlockingOperation) taskQueueRunner.pendingTasks.removeFirst();
                if (!task.isClosed()) {
                    taskQueueRunner.startTask(task);
                    return;
                }
            }
            // Reached when the queue is empty or held only closed tasks, which were removed and
            // dropped.
            taskQueueRunner.setScheduled(false);
        }
    }
}
