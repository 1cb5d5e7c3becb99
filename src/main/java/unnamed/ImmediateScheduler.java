/*
 * Runs work on the calling thread rather than on a thread of its own. scheduleDirect and
 * schedule(Runnable) run the task immediately. A ScheduledWorker puts each task in a priority
 * queue ordered by due time and then by arrival. The first caller to find the work counter at zero
 * drains that queue in a loop, while later callers only add to the queue. A delayed task blocks
 * the draining thread with Thread.sleep until it is due, and disposing the worker drops queued and
 * sleeping work.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ImmediateScheduler extends Scheduler2 {

    public static final class ScheduledWorker extends Scheduler2.Worker {
        public final PriorityBlockingQueue<TimedRunnable> queue = new PriorityBlockingQueue<>();
        public final AtomicInteger wip = new AtomicInteger();
        public final AtomicInteger sequence = new AtomicInteger();
        public volatile boolean disposed;

        @Override
        public Disposable2 schedule(Runnable run, long delay, TimeUnit unit) {
            // Absolute due time in milliseconds. Example: delay 50 ms when now is 1000 gives 1050.
            long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);

            DelayedRunnable dr = new DelayedRunnable(run, this, execTime);

            if (disposed) {
                return NoOpDisposable.INSTANCE;
            }

            // The rising sequence breaks ties between equal due times, so tasks due at the same
            // moment run in the order they were scheduled.
            TimedRunnable timedRunnable = new TimedRunnable(dr, execTime, sequence.incrementAndGet());
            queue.add(timedRunnable);

            // Only the call that raises wip from zero drains the queue. A task scheduled from
            // inside a running task, or from another thread, just increments wip, returns a
            // removable handle and leaves the run to this loop.
            if (wip.getAndIncrement() == 0) {
                int missed = 1;
                for (; ; ) {
                    if (disposed) {
                        queue.clear();
                        return NoOpDisposable.INSTANCE;
                    }

                    TimedRunnable polled = queue.poll();
                    if (polled == null) {
                        // Subtracts the schedules already accounted for; a non-zero result means
                        // more tasks arrived meanwhile, so the loop keeps polling. Example: wip 1,
                        // another schedule makes it 2, and the empty poll leaves 1, so the loop
                        // continues.
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return NoOpDisposable.INSTANCE;
                        }
                    } else if (!polled.disposed) {
                        polled.action.run();
                    }
                }

            }

            // Only callers that did not drain get this handle; cancelling through it removes the
            // task from the queue before it runs.
            QueueRemover remover = new QueueRemover(timedRunnable);

            return new RunnableDisposable(remover);
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        public final class QueueRemover implements Runnable {
            public final TimedRunnable timedRunnable;

            public QueueRemover(TimedRunnable timedRunnable) {
                this.timedRunnable = timedRunnable;
            }

            @Override
            public void run() {
                // The flag is set before removal, so a drainer that has already polled this task
                // still skips it.
                timedRunnable.disposed = true;
                queue.remove(timedRunnable);
            }
        }
    }

    public static final class TimedRunnable implements Comparable<TimedRunnable> {
        public final Runnable action;
        public final long execTime;
        public final int sequence;
        public volatile boolean disposed;

        public TimedRunnable(Runnable action, Long execTime, int sequence) {
            this.action = action;
            this.execTime = execTime;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(TimedRunnable o) {
            // Earlier due time first; equal times fall back to sequence order.
            int result = Long.compare(execTime, o.execTime);
            return (result == 0) ? Integer.compare(sequence, o.sequence) : result;
        }
    }

    public static final ImmediateScheduler instance = new ImmediateScheduler();

    @Override
    public Scheduler2.Worker createWorker() {
        return new ScheduledWorker();
    }

    @Override
    public Disposable2 scheduleDirect(Runnable run) {
        Objects.requireNonNull(run, "run is null");
        run.run();
        return NoOpDisposable.INSTANCE;
    }

    @Override
    public Disposable2 schedule(Runnable run) {
        try {
            TimeUnit.NANOSECONDS.sleep(0L);
            Objects.requireNonNull(run, "run is null");
            run.run();
        } catch (InterruptedException ex) {
            // Restores the interrupt flag and reports the exception, and a no-op handle is
            // returned either way.
            Thread.currentThread().interrupt();
            ErrorHandlers.reportUndeliverable(ex);
        }
        return NoOpDisposable.INSTANCE;
    }

    public static final class DelayedRunnable implements Runnable {
        public final Runnable delegate;
        public final ScheduledWorker worker;
        public final long execTime;

        public DelayedRunnable(Runnable delegate, ScheduledWorker worker, long execTime) {
            this.delegate = delegate;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            // Disposal is checked both before and after the sleep, so a task whose worker was
            // disposed while it waited never runs.
            if (!worker.disposed) {
                long now = worker.now(TimeUnit.MILLISECONDS);
                if (execTime > now) {
                    try {
                        // Blocks the draining thread for the remaining time; later tasks in the
                        // queue wait behind it.
                        Thread.sleep(execTime - now);
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        ErrorHandlers.reportUndeliverable(ex);
                        return;
                    }
                }

                if (!worker.disposed) {
                    delegate.run();
                }
            }
        }
    }
}
