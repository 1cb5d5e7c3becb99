/*
 * Runs a task over and over by resubmitting itself to the executor after each run. The first
 * future is set from outside through setFirstFuture, and each resubmission goes into the second
 * slot. dispose swaps the DIPOSED sentinel into both slots and cancels what they held. Any future
 * stored after that is cancelled at once. An interrupt is requested only when the cancelling
 * thread is not the one running the task. A throw from the task or the resubmit is reported and
 * stops the cycle.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public final class ScheduledRunnable implements Callable, Disposable2 {
    /**
     * Never run. Only its identity matters, as the sign that a slot is disposed.
     */
    public static final FutureTask<Void> DIPOSED = new FutureTask<>(Functions.NOOP, null);
    public final Runnable task;
    public final ExecutorService executor;
    public final AtomicReference<Future<?>> firstFuture;
    public final AtomicReference<Future<?>> secondFuture;
    /**
     * Set while call() runs, so a task cancelling its own future does not interrupt itself.
     */
    public Thread runnerThread;

    public ScheduledRunnable(Runnable task, ExecutorService service) {
        this.task = task;
        this.firstFuture = new AtomicReference<>();
        this.secondFuture = new AtomicReference<>();
        this.executor = service;
    }

    /**
     * Loops until the compare-and-set wins against other writers. If the slot was already
     * disposed, the new future is cancelled instead of stored.
     */
    public final void setFirstFuture(Future<?> future) {
        Future f;
        do {
            f = firstFuture.get();
            if (f == DIPOSED) {
                future.cancel(runnerThread != Thread.currentThread());
                return;
            }

        } while (!firstFuture.compareAndSet(f, future));
    }

    @Override
    public final Object call() throws Exception {
        this.runnerThread = Thread.currentThread();

        try {
            task.run();

            // Each run schedules the next one, so the task repeats until it is disposed or it
            // throws.
            Future f = executor.submit(this);
            do {
                Future future = secondFuture.get();
                if (future == DIPOSED) {
                    f.cancel(this.runnerThread != Thread.currentThread());
                    break;
                }

                // A failed compare-and-set means the slot changed, so the loop reads it again.
                if (!secondFuture.compareAndSet(future, f)) {
                    continue;
                }

                break;
            } while (true);
            this.runnerThread = null;
            return null;
        } catch (Throwable th) {
            this.runnerThread = null;
            ErrorHandlers.reportUndeliverable(th);
        }

        return null;
    }

    @Override
    public final void dispose() {
        // getAndSet makes a future stored before dispose get cancelled here, and one stored after
        // it sees the sentinel.
        Future<?> f = firstFuture.getAndSet(DIPOSED);
        if (f != null && f != DIPOSED) {
            f.cancel(runnerThread != Thread.currentThread());
        }

        f = secondFuture.getAndSet(DIPOSED);
        if (f != null && f != DIPOSED) {
            f.cancel(runnerThread != Thread.currentThread());
        }
    }

}
