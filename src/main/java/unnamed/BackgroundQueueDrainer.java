/*
 * Runs a loop with no exit. Each pass takes the next task from the processor's pendingTasks and
 * runs it through runBackground. An InterruptedException sets the thread's interrupt flag again,
 * and then the loop goes on to the next task.
 */
package unnamed;

public final class BackgroundQueueDrainer implements Runnable {
    public final BackgroundProcessor queueProcessor;

    @Override
    public final void run() {
        BackgroundProcessor processor = this.queueProcessor;
        while(true) {
            try {
                processor.runBackground((BackgroundProcessor.Task) processor.pendingTasks.remove());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public BackgroundQueueDrainer(BackgroundProcessor queueProcessor) {
        this.queueProcessor = queueProcessor;
    }
}
