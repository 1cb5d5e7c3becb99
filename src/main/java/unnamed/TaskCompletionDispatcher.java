/*
 * Relays a task's completion to a TaskCompleteCallback on the given executor. The callback runs
 * inside a block synchronized on lock and is skipped if listener is null at that moment. Setting
 * listener to null under the same lock therefore stops any delivery that has not yet started.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskCompletionDispatcher<TResult> implements CompletionListener<TResult> {
    public final Object lock = new Object();
    public TaskCompleteCallback<TResult> listener;
    public Executor executor;

    public TaskCompletionDispatcher(Executor executor, TaskCompleteCallback<TResult> listener) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(final PendingTask<TResult> task) {
        // The callback runs on the completing thread only if the executor runs tasks inline.
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                synchronized (lock) {
                    if (listener != null) {
                        listener.onComplete(task);
                    }
                }
            }
        });
    }
}
