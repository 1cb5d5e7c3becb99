// Stand-in for the Conviva app tracker's timer task (conviva-android-tracker not served): a named task with its delay, period (0 for once) and time unit.
package com.conviva.apptracker.internal.utils;

import java.util.concurrent.TimeUnit;

public class ConvivaTimerTask {
    private final String name;
    private final long initialDelay;
    private final long interval;
    private final TimeUnit timeUnit;
    private final Runnable task;

    public ConvivaTimerTask(String name, long initialDelay, long interval, TimeUnit timeUnit, Runnable task) {
        this.name = name;
        this.initialDelay = initialDelay;
        this.interval = interval;
        this.timeUnit = timeUnit;
        this.task = task;
    }

    /** A periodic task that starts after one interval. */
    public ConvivaTimerTask(String name, long interval, TimeUnit timeUnit, Runnable task) {
        this(name, interval, interval, timeUnit, task);
    }

    public String getName() {
        return name;
    }

    public long getInitialDelay() {
        return initialDelay;
    }

    public long getInterval() {
        return interval;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public Runnable getTask() {
        return task;
    }

    public boolean isOneTime() {
        return interval <= 0;
    }
}
