package unnamed;

/**
 * TaskQueueRunner's two callbacks: kind 0 is the 200 ms timer that starts the next queued task,
 * any other kind runs when a started task completes.
 */
public final class QueueRunnable implements Runnable {
    public final TaskQueueRunner runner;
    public final int kind;

    public QueueRunnable(TaskQueueRunner runner, int kind) {
        this.runner = runner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            // The timer has fired, so it is no longer scheduled.
            runner.scheduled = false;
        } else {
            runner.taskCount--;
        }
        TaskQueueRunner.runNextTask(runner);
    }
}
