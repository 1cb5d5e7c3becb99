/*
 * Callable that runs a wrapped Runnable on the calling thread and returns null, recording that
 * thread as runner while it runs.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ThreadedFutureTask extends TaskFutureBase implements Callable {
    private static final long serialVersionUID = 1811839108042568751L;

    public ThreadedFutureTask(Runnable task2) {
        super(task2);
    }

    @Override
    public final Object call() throws Exception {
        this.runner = Thread.currentThread();
        try {
            this.task.run();
            return null;
        } finally {
            lazySet(NORMAL);
            this.runner = null;
        }
    }
}
