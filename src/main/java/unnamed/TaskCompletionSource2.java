package unnamed;

/**
 * {@code TaskCompletionSource2} holds a {@link TaskImpl} and makes available methods to resolve or reject the task.
 */
public final class TaskCompletionSource2<TResult> {
    public final TaskImpl<TResult> mTask;

    /**
     * Creates a new TaskCompletionSource2 whose task is cancelled through the given handler
     */
    public TaskCompletionSource2(CancellationHandler cancellationSignal) {
        mTask = new TaskImpl<TResult>();
        // Cancelling marks the task complete and canceled, but only if no result or exception
        // arrived first.
        cancellationSignal.register(new Runnable() {
            @Override
            public final void run() {
                final TaskImpl<TResult> task = TaskCompletionSource2.this.mTask;
                synchronized (task.mLock) {
                    if (!task.mComplete) {
                        task.mComplete = true;
                        task.mCanceled = true;
                        task.mLock.notifyAll();
                        task.notifyCompletionListeners();
                    }
                }
            }
        });
    }

    /**
     * Creates a new TaskCompletionSource2
     */
    public TaskCompletionSource2() {
        mTask = new TaskImpl<TResult>();
    }

    /**
     * Sets the result of the task to the provided value.
     *
     * @param result the result to apply to the task
     */
    public final void setResult(TResult result) {
        final TaskImpl<TResult> task = mTask;
        // Only the first completion counts, and later calls to setResult, setException or a
        // cancellation are ignored. Waiting threads are woken and listeners are notified while the
        // lock is still held.
        synchronized (task.mLock) {
            if (!task.mComplete) {
                task.mComplete = true;
                task.mResult = result;
                task.mLock.notifyAll();
                task.notifyCompletionListeners();
            }
        }
    }

    /**
     * Sets the error that is the reason for failure on the task.
     *
     * @param exception The {@link Exception} that caused the failure to
     *                  be sent to the task
     */
    public final void setException(Exception exception) {
        final TaskImpl<TResult> task = mTask;
        synchronized (task.mLock) {
            if (!task.mComplete) {
                task.mComplete = true;
                task.mException = exception;
                task.mLock.notifyAll();
                task.notifyCompletionListeners();
            }
        }
    }
}
