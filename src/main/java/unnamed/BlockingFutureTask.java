/*
 * Runs a computation once and exposes it as a future. run stores the result or exception from
 * compute and then opens doneLatch; get and awaitDone wait on that latch. A shared lock orders
 * cancel against the start and end of run. A cancel therefore either stops the run from starting,
 * interrupts the running thread, or returns false once the task is done.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A {@link RunnableFuture} whose result is produced by {@link #compute()}.
 */
public abstract class BlockingFutureTask<R, E extends Exception> implements RunnableFuture<R> {
    public final Latch startLatch = new Latch();
    public final Latch doneLatch = new Latch();

    public final Object lock = new Object();

    /**
     * cancelled and runner are changed under lock; runner is non-null only while compute runs.
     */
    public boolean cancelled;
    public Thread runner;

    public R result;
    public Exception exception;

    public abstract R compute() throws E;

    /**
     * Called when the task is cancelled.
     */
    public void onCancelled() {
    }

    @Override
    public final boolean cancel(boolean interrupt) {
        synchronized (lock) {
            if (cancelled || doneLatch.isOpen()) {
                return false;
            }
            cancelled = true;
            onCancelled();
            // While the task runs, doneLatch stays shut until the finally block in run opens it.
            // If the task has not started, both latches open here, so waiters return and a later
            // run exits at once.
            if (runner != null) {
                if (interrupt) {
                    runner.interrupt();
                }
            } else {
                startLatch.open();
                doneLatch.open();
            }
            return true;
        }
    }

    @Override
    public final boolean isCancelled() {
        return cancelled;
    }

    @Override
    public final boolean isDone() {
        return doneLatch.isOpen();
    }

    public final R report() throws ExecutionException {
        // Cancellation outranks any result or exception, even one produced after cancel was
        // called.
        if (cancelled) {
            throw new CancellationException();
        }

        if (exception != null) {
            throw new ExecutionException(exception);
        }

        return result;
    }

    @Override
    public final R get() throws ExecutionException, InterruptedException {
        doneLatch.block();
        return report();
    }

    @Override
    public final R get(long timeout, TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {
        // Timeouts shorter than one millisecond truncate to zero.
        long ms = TimeUnit.MILLISECONDS.convert(timeout, unit);
        if (doneLatch.block(ms)) {
            return report();
        } else {
            throw new TimeoutException();
        }
    }

    public final void awaitDone() {
        doneLatch.blockUninterruptible();
    }

    @Override
    public final void run() {
        synchronized (lock) {
            if (cancelled) {
                return;
            }
            runner = Thread.currentThread();
        }
        startLatch.open();
        try {
            result = compute();
        } catch (Exception e) {
            this.exception = e;
        } finally {
            synchronized (lock) {
                doneLatch.open();
                runner = null;
                // Clears any interrupt sent by cancel so it does not carry over to the thread's
                // later work.
                Thread.interrupted();
            }
        }
    }
}
