/*
 * Waits for a future to finish, then starts the worker's work, stores the returned result on the
 * wrapper and passes it to the callback. Any Throwable, whether from the future or from startWork,
 * goes to onFailure instead.
 */
package unnamed;

public final class StartWorkRunnable implements Runnable {

    public final WorkerWrapper worker;
    public final WorkerCallback callback;
    public final ListenableFuture future;

    public StartWorkRunnable(
            WorkerWrapper worker, ListenableFuture future,
            WorkerCallback callback) {
        this.worker = worker;
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Blocks the running thread until the future completes; its value is discarded, and
            // only whether it completed without throwing matters.
            future.get();
            Logger4 logger = Logger4.getInstance();
            String tag = WorkerWrapper.TAG;
            String.format("Starting work for %s",
                    this.worker.workSpec.id);
            logger.debug();
            // The result is stored on the wrapper before the callback receives it.
            this.worker.result = this.worker.worker.startWork();
            this.callback.onSuccess(this.worker.result);
        } catch (Throwable exception) {
            this.callback.onFailure(exception);
        }
    }
}
