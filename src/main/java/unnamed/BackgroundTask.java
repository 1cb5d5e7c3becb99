/*
 * Runs a Callable on whatever thread executes this Runnable, then posts the result to the given
 * Handler inside a ResultDelivery, so the callback runs on that handler's thread rather than the
 * worker thread.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.Callable;

public final class BackgroundTask<T> implements Runnable {
    public Callable<T> task;
    public ResultAcceptor<T> callback;
    public Handler handler;

    public BackgroundTask(Handler handler, Callable<T> task, ResultAcceptor<T> callback) {
        this.task = task;
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Object taskResult = null;
        try {
            // Only Exception is caught, so the callback cannot tell a failure from a real null
            // result; an Error escapes and nothing is posted.
            taskResult = this.task.call();
        } catch (Exception e) {
            // a failed task delivers null
        }
        ResultAcceptor<T> callback = this.callback;
        // The result is posted rather than passed directly.
        this.handler.post(new ResultDelivery(callback, taskResult));
    }
}
