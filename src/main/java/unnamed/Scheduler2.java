package unnamed;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Schedules units of work on {@link Worker}s, either once or periodically.
 */
public abstract class Scheduler2 {

    /**
     * The tolerance for a clock drift in nanoseconds where the periodic scheduler will rebase.
     * <p>
     * The associated system parameter, {@code rx2.scheduler.drift-tolerance}, expects its value in minutes.
     */
    public static final long driftToleranceNanos = TimeUnit.MINUTES.toNanos(
            Long.getLong("rx2.scheduler.drift-tolerance", 15));

    /**
     * Creates and returns a {@link Worker} instance to schedule work on.
     *
     * @return the Worker instance to be used for scheduling
     */
    public abstract Worker createWorker();

    /**
     * Schedules a Runnable for execution without any time delay on a new worker.
     *
     * @param run the Runnable to schedule
     * @return a Disposable that can be used to remove the scheduled action
     * if it hasn't been executed, yet.
     */
    public Disposable2 scheduleDirect(Runnable run) {
        final Worker w = createWorker();

        // A null run fails here with "run is null".
        Objects.requireNonNull(run, "run is null");

        // ScheduledRunnable disposes its worker after running, so each direct call uses a one-shot
        // worker.
        ScheduledRunnable sr = new ScheduledRunnable(run, w);

        w.schedule(sr, 0L, TimeUnit.NANOSECONDS);

        return sr;
    }

    /**
     * Schedules a Runnable for execution without any time delay.
     *
     * @param run the Runnable to schedule
     * @return a Disposable that can be used to remove the scheduled action
     * if it hasn't been executed, yet.
     */
    public Disposable2 schedule(Runnable run) {
        return scheduleDirect(run);
    }

    /**
     * Schedules a Runnable for periodic execution at some fixed interval.
     *
     * @param run          the Runnable to schedule
     * @param initialDelay time to wait before executing the action for the first time.
     * @param period       the time interval to wait for each consecutive executions.
     * @param unit         the unit of measure of the delay amount
     * @return a Disposable that can be used to remove the scheduled action
     * if it hasn't been executed, yet.
     */
    public Disposable2 schedulePeriodically(Runnable run,
            long initialDelay, long period, TimeUnit unit) {
        final Worker w = createWorker();

        Objects.requireNonNull(run, "run is null");

        DisposableRunnable decoratedRun = new DisposableRunnable(run, w);

        SequentialDisposable first = new SequentialDisposable();

        // mar starts holding first and is switched to each later scheduling by PeriodicTask; first
        // gets the initial scheduling below.
        final SequentialDisposable mar = new SequentialDisposable(first);

        long periodInNanoseconds = unit.toNanos(period);
        long firstNowNanoseconds = w.now(TimeUnit.NANOSECONDS);
        // Example: now 1,000,000,000 ns with a 500 ms initial delay gives a first start of
        // 1,500,000,000 ns.
        long firstStartInNanoseconds = firstNowNanoseconds + unit.toNanos(initialDelay);

        Worker.PeriodicTask task = w.new PeriodicTask(firstStartInNanoseconds, decoratedRun, firstNowNanoseconds, mar, periodInNanoseconds);

        Disposable2 d = w.schedule(task, initialDelay, unit);
        // The worker's empty disposable is returned as is, and the task is not linked to first.
        if (d == EmptyDisposable.INSTANCE) {
            return d;
        }
        DisposableHelper.replace(first, d);

        // Disposing the returned runnable marks it disposed and disposes the worker.
        return decoratedRun;
    }

    /**
     * Holds a Runnable.
     */
    public static final class DisposableRunnable implements Disposable2, Runnable {

        /**
         * The run command.
         */
        public final Runnable runnable;

        /**
         * The worker to safely dispose it in case of an uncaught exception.
         */
        public final Worker worker;

        /** Indicates there was an uncaught exception, no point in running it again. */
        public volatile boolean disposed;

        public DisposableRunnable(Runnable run, Worker worker) {
            this.runnable = run;
            this.worker = worker;
        }

        @Override
        public void dispose() {
            disposed = true;
            worker.dispose();
        }

        @Override
        public void run() {
            if (!disposed) {
                try {
                    runnable.run();
                } catch (Throwable tx) {
                    // The worker is disposed before rethrowing, so a failing periodic task is not
                    // scheduled again.
                    AnalyticsTracker.throwIfFatal(tx);
                    worker.dispose();
                    throw ExceptionHelper.wrapOrThrow(tx);
                }
            }
        }
    }

    /**
     * The Worker represents a sequential execution of actions.
     */
    public static abstract class Worker implements Disposable2 {

        /**
         * Gets the current time, derived from the wall clock, in the given unit.
         *
         * @param unit the time unit in which the returned timestamp should represent
         * @return the 'current' timestamp
         */
        public final long now(TimeUnit unit) {
            // Wall-clock time in milliseconds, so nanosecond results step in units of 1,000,000
            // and can jump when the clock is changed.
            return unit.convert(java.lang.System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        /**
         * Schedules a Runnable for execution after the given delay.
         *
         * @param run        the Runnable to schedule
         * @param delay      the delay to execute the action
         * @param unit       the unit of measure of the delay amount
         * @return a Disposable to be able to unsubscribe the action (cancel it if it
         *         hasn't been executed)
         */
        public abstract Disposable2 schedule(Runnable run,
                long delay, TimeUnit unit);

        /**
         * Runnable wrapper with additional fields for periodic scheduling.
         */
        public final class PeriodicTask implements Runnable {

            /** The delegate Runnable. */
            public final Runnable runnable;

            /** The current sequential disposable, allows replacing the current scheduling to the next. */
            public final SequentialDisposable sequential;

            /** The time interval in nanoseconds between subsequent scheduling of the runnable. */
            public final long periodNanos;

            /** The time, in nanoseconds, the last run started at. */
            public long lastRunTime;

            /** The time the periodic schedule is counted from, in nanoseconds. */
            public long startTime;

            /** How many times this scheduling has been performed. */
            public long count;

            public PeriodicTask(long startTimeNanoseconds, Runnable run, long firstNowNanoseconds,
                    SequentialDisposable sd, long periodInNanoseconds) {
                this.runnable = run;
                this.sequential = sd;
                this.periodNanos = periodInNanoseconds;
                this.lastRunTime = firstNowNanoseconds;
                this.startTime = startTimeNanoseconds;
            }

            @Override
            public void run() {
                runnable.run();

                // Stops rescheduling once the sequential disposable is disposed.
                if (!DisposableHelper.isDisposed(sequential.get())) {

                    TimeUnit unit = TimeUnit.NANOSECONDS;
                    long nextTick;

                    long nowNanoseconds = now(unit);
                    // The clock moved back by more than the tolerance, or forward past one period
                    // plus the tolerance, so the schedule is rebased on now.
                    if (nowNanoseconds + driftToleranceNanos < lastRunTime
                            || nowNanoseconds >= lastRunTime + periodNanos + driftToleranceNanos) {
                        nextTick = nowNanoseconds + periodNanos;
                        /*
                         * Shift the start point back by the drift as if the whole thing
                         * started count periods ago.
                         */
                        startTime = nextTick - (periodNanos * (count + 1));
                    } else {
                        // Fixed rate: ticks count from startTime, so late runs do not add up. With
                        // start 0, period 100 and count 2, the next tick is 300.
                        nextTick = startTime + (count + 1) * periodNanos;
                    }

                    count++;
                    // count and lastRunTime change only after nextTick is computed from the old
                    // count.
                    lastRunTime = nowNanoseconds;

                    long delay = nextTick - nowNanoseconds;
                    // The new scheduling replaces the previous one, so disposing the chain cancels
                    // the pending run.
                    DisposableHelper.replace(sequential, schedule(this, delay, unit));
                }
            }

        }
    }

    public static final class ScheduledRunnable implements Disposable2, Runnable {
        public final Runnable runnable;
        public final Worker worker;

        public Thread runner;
        public ScheduledRunnable(Runnable runnable, Worker worker) {
            this.runnable = runnable;
            this.worker = worker;
        }

        @Override
        public void run() {
            // Recorded so dispose can tell whether it is called from this task's own run.
            runner = Thread.currentThread();
            try {
                runnable.run();
            } finally {
                // Runs even if the runnable throws, so the one-shot worker is always released.
                dispose();
                runner = null;
            }
        }

        @Override
        public void dispose() {
            // From inside its own run on an ExecutorWorker, marks it disposed once and calls
            // shutdown on the executor directly instead of going through worker.dispose().
            if (runner == Thread.currentThread() && worker instanceof ExecutorWorker) {
                ExecutorWorker ew = (ExecutorWorker) worker;
                if (!ew.disposed) {
                    ew.disposed = true;
                    ew.executor.shutdown();
                }
            } else {
                worker.dispose();
            }
        }
    }


}
