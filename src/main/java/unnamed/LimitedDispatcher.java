/*
 * Runs submitted tasks on an underlying dispatcher while letting at most parallelism of them run
 * at once. h0 queues each runnable and, when a worker slot is free, reserves that slot and posts a
 * Worker to the underlying dispatcher. Each Worker keeps running tasks from pollTask until it gets
 * null. All of them share the runningWorkers count, which is read through an atomic updater and
 * changed under lock. Delayed work given to B goes to a fallback chosen in the constructor.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class LimitedDispatcher extends ru implements a20 {
    /**
     * The updater is bound to the field by name, so renaming runningWorkers makes class
     * initialisation fail.
     */
    public static final AtomicIntegerFieldUpdater RUNNING_WORKERS_UPDATER = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, "runningWorkers");
    public final ru dispatcher;
    public final a20 fallbackDispatcher;
    public final Object lock;
    public final int parallelism;
    public final w91<Runnable> queue;
    private volatile int runningWorkers;

    public final class Worker implements Runnable {
        public Runnable task;

        public Worker(Runnable runnable) {
            this.task = runnable;
        }

        @Override
        public final void run() {
            // Counts the tasks this worker has taken from pollTask in a row.
            int i = 0;
            while (true) {
                try {
                    this.task.run();
                } catch (Throwable th) {
                    // A task's failure is passed on rather than rethrown, so the loop goes on to
                    // the next queued task.
                    kotlinx.coroutines.a.a(EmptyContext.INSTANCE, th);
                }
                Runnable pollTask = LimitedDispatcher.this.pollTask();
                if (pollTask != null) {
                    this.task = pollTask;
                    i++;
                    // After 16 tasks in a row, yield the thread back to the underlying dispatcher.
                    if (i >= 16 && LimitedDispatcher.this.dispatcher.i0()) {
                        break;
                    }
                } else {
                    // pollTask has already lowered the running count before returning null, so the
                    // worker just ends.
                    return;
                }
            }
            LimitedDispatcher limitedDispatcher = LimitedDispatcher.this;
            // The worker re-posts itself without giving up its slot, so the running count is the
            // same before and after the hand-off.
            limitedDispatcher.dispatcher.h0(limitedDispatcher, this);
        }
    }

    public LimitedDispatcher(ru dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        a20 delay = null;
        if (dispatcher instanceof a20) {
            delay = (a20) dispatcher;
        }
        // Delayed work goes to the underlying dispatcher when it implements a20, and otherwise to
        // the main dispatcher resolver's instance.
        delay = delay == null ? MainDispatcherResolver.mainDispatcher : delay;
        this.fallbackDispatcher = delay;
        this.queue = new w91<>();
        this.lock = new Object();
    }

    @Override
    public final void B(long j, gj<? super k03> continuation) {
        this.fallbackDispatcher.B(j, continuation);
    }

    @Override
    public final void h0(ou context, Runnable runnable) {
        boolean z;
        this.queue.a(runnable);
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = RUNNING_WORKERS_UPDATER;
        // The unlocked check skips the lock when the limit is plainly reached. The check is
        // repeated under the lock so that two callers can't both take the last slot. Example: with
        // parallelism 2 and two workers counted, a third call only leaves its runnable in the
        // queue.
        if (atomicIntegerFieldUpdater.get(this) < this.parallelism) {
            synchronized (this.lock) {
                z = false;
                if (atomicIntegerFieldUpdater.get(this) >= this.parallelism) {
                    z = true;
                } else {
                    atomicIntegerFieldUpdater.incrementAndGet(this);
                }
            }
            if (!z) {
                // The slot is reserved before polling. If another worker already took the task,
                // pollTask gives the slot back and returns null, so returning here keeps the count
                // right.
                Runnable pollTask = pollTask();
                if (pollTask != null) {
                    Worker worker = new Worker(pollTask);
                    ru dispatcher = this.dispatcher;
                    dispatcher.h0(this, worker);
                    return;
                }
                return;
            }
            return;
        }
    }

    public final Runnable pollTask() {
        while (true) {
            Runnable runnable = (Runnable) this.queue.d();
            if (runnable != null) {
                return runnable;
            }
            // The slot is released and queue.c() is checked under the same lock that h0 uses to
            // reserve slots. A nonzero result takes the slot back and the loop polls again,
            // instead of ending this worker.
            synchronized (this.lock) {
                AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = RUNNING_WORKERS_UPDATER;
                atomicIntegerFieldUpdater.decrementAndGet(this);
                if (this.queue.c() == 0) {
                    return null;
                }
                atomicIntegerFieldUpdater.incrementAndGet(this);
            }
        }
    }
}
