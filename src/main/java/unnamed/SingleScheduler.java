/*
 * Scheduler that runs work on one shared scheduled executor, created by SchedulerPurge from the
 * RxSingleScheduler thread factory. Direct schedule and schedulePeriodically submit straight to
 * that executor. Each SingleWorker uses the same executor but tracks its own tasks, so disposing a
 * worker cancels only those tasks. A rejected submission is reported to ErrorHandlers and answered
 * with EmptyDisposable.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public  final  class SingleScheduler extends Scheduler {
    public static final  RxThreadFactory SCHEDULER;
    static {
        Executors.newScheduledThreadPool(0).shutdown();
        // Thread priority comes from the rx2.single-priority property, default 5, clamped to 1
        // through 10; e.g. 20 becomes 10.
        SCHEDULER = new RxThreadFactory("RxSingleScheduler", Math.max(1, Math.min(10, Integer.getInteger("rx2.single-priority", 5).intValue())), true);
    }
    public static final class SingleWorker extends Scheduler.Worker {
        public final ScheduledExecutorService executor;
        public final CompositeDisposable tasks;
        public volatile boolean disposed;

        public SingleWorker(ScheduledExecutorService ses) {
            this.executor = ses;
            this.tasks = new CompositeDisposable();
        }
        @Override
        public Disposable schedule(Runnable run, long delayTime, TimeUnit unit) {
            // A disposed worker accepts no new work and returns the no-op disposable.
            if (this.disposed) {
                return EmptyDisposable.INSTANCE;
            } else {
                Objects.requireNonNull(run, "run is null");
                CancellableRunnableTask task = new CancellableRunnableTask(run, this.tasks);
                // The task joins the worker's set before it is submitted, so disposing the worker
                // covers it from the start.
                this.tasks.add(task);
                try {
                    // A delay of zero or less runs the task right away; otherwise it waits the
                    // given delay.
                    Future future = delayTime <= 0L ? this.executor.submit((Callable) task) : this.executor.schedule((Callable) task, delayTime, unit);
                    task.setFuture(future);
                } catch (RejectedExecutionException ex) {
                    // A rejection disposes the whole worker, cancelling its other tasks too.
                    this.dispose();
                    ErrorHandlers.onError(ex);
                    return EmptyDisposable.INSTANCE;
                }
                return task;
            }
        }
        @Override
        public void dispose() {
            // The volatile flag makes later schedule calls return at once, and the guard keeps a
            // repeat dispose from touching the task set again.
            if (!this.disposed) {
                disposed = true;
                this.tasks.dispose();
            }
        }
    }
    public final AtomicReference<ScheduledExecutorService> executor;
    public SingleScheduler() {
        super();
        this.executor = new AtomicReference<>();
        // The executor is set once at construction and read on every schedule call.
        this.executor.lazySet(SchedulerPurge.create(SCHEDULER));
    }
    @Override
    public Scheduler.Worker createWorker() {
        return new SingleWorker(this.executor.get());
    }
    /**
     * Immediate, untracked submission: the returned task is the only handle for cancelling it.
     */
    @Override
    public Disposable schedule(Runnable action) {
        Future f;
        TimeUnit unit = TimeUnit.NANOSECONDS;
        Objects.requireNonNull(action, "run is null");
        ThreadedFutureTask futureTask = new ThreadedFutureTask(action);
        try {
            f = this.executor.get().submit(futureTask);
            futureTask.setFuture(f);
        } catch (RejectedExecutionException ex) {
            ErrorHandlers.onError(ex);
            return EmptyDisposable.INSTANCE;
        }
        return futureTask;
    }
    @Override
    public Disposable schedulePeriodically(Runnable command, long initialDelay, long period, TimeUnit unit) {
        Objects.requireNonNull(command, "run is null");
        // A period of zero or less means the command runs once, after the initial delay if there
        // is one.
        if (period <= 0L) {
            ScheduledExecutorService e = this.executor.get();
            ScheduledRunnable task = new ScheduledRunnable(command, e);
            try {
                Future f = initialDelay <= 0L ? e.submit(task) : e.schedule(task, initialDelay, unit);
                task.setFuture(f);
            } catch (RejectedExecutionException ex) {
                ErrorHandlers.onError(ex);
                return EmptyDisposable.INSTANCE;
            }
            return task;
        } else {
            // A positive period repeats the command at a fixed rate until the returned task is
            // disposed.
            PeriodicDirectTask periodicTask = new PeriodicDirectTask(command);
            try {
                Future future = this.executor.get().scheduleAtFixedRate(periodicTask, initialDelay, period, unit);
                periodicTask.setFuture(future);
                return periodicTask;
            } catch (RejectedExecutionException ex) {
                ErrorHandlers.onError(ex);
                return EmptyDisposable.INSTANCE;
            }
        }
    }
}
