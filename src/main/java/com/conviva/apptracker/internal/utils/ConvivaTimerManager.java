package com.conviva.apptracker.internal.utils;

import com.conviva.apptracker.internal.emitter.Executor;
import com.conviva.apptracker.internal.emitter.NamedThreadFactory;
import com.conviva.apptracker.internal.tracker.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;


/**
 * Manager class to handle timers. has the ability to start, stop the timer and cleanup
 */
public class ConvivaTimerManager {

    // Thread name prefix for the timer scheduler
    private static final String PREFIX_SCHEDULED_THREAD_POOL_TIMER = "CV_STPT-";
    private static final String TAG = ConvivaTimerManager.class.getSimpleName();

    // For map tracking the current live timers
    public Map<String, ScheduledFuture<?>> timers;

    // Scheduler to schedule the task on separate thread
    private ScheduledExecutorService timerScheduledService;

    /**
     * Volatile so a thread that skips the lock in getInstance still sees a fully built manager,
     * not a partly constructed one.
     */
    private static volatile ConvivaTimerManager sInstance;

    // private constructor to avoid the multiple instances.
    private ConvivaTimerManager() {
        // If construction throws, the fields stay null and the manager is still handed out. Later
        // calls then fail inside their own catch blocks and only log.
        try {
            timerScheduledService =
                    Executors.newScheduledThreadPool(1, new NamedThreadFactory(PREFIX_SCHEDULED_THREAD_POOL_TIMER));
            timers = new ConcurrentHashMap<>();
        } catch (Exception e) {
            Logger.e(TAG, "Exception creating ConvivaTimerManager: " + e.getMessage());
        }
    }

    // Provides the instance of ConvivaTimerManager
    public static ConvivaTimerManager getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check stops two racing threads from each building a pool.
        if (null == sInstance) {
            synchronized (ConvivaTimerManager.class) {
                if (null == sInstance) {
                    sInstance = new ConvivaTimerManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Schedules a one-time timer to fire. We don't support the multiple
     * schedule for the same tag
     *
     * @param tag          Unique key representation of the task
     * @param initialDelay Initial interval to start the operation
     * @param unit         TimeUnit representation
     * @param runnable     Task to perform on expiry
     * @return ConvivaTimerTask
     */
    public static ConvivaTimerTask schedule(String tag, long initialDelay, TimeUnit unit, Runnable runnable) {
        // An interval of 0 marks the task as one-time, so it takes the schedule branch below
        // rather than the periodic one.
        ConvivaTimerTask task = new ConvivaTimerTask(tag, initialDelay, 0L, unit, runnable);
        scheduleWithFixedDelay(task);
        return task;
    }

    /**
     * Schedules a periodic/one-timer to fire. We don't support the multiple
     * schedule for the same tag
     *
     * @param task {@link ConvivaTimerTask}
     */
    public static void scheduleWithFixedDelay(ConvivaTimerTask task) {
        try {
            ConvivaTimerManager instance = getInstance();
            Runnable runnable = () -> executeTask(task);
            ScheduledFuture<?> future;
            if (task.isOneTime()) {
                Logger.d(TAG, "Timer started schedule: " + task.getName()
                        + "with interval of " + task.getInitialDelay()
                        + " in " + task.getTimeUnit());
                future = instance.timerScheduledService.schedule(runnable, task.getInitialDelay(), task.getTimeUnit());
            } else {
                Logger.d(TAG, "Timer started scheduleWithFixedDelay: " + task.getName()
                        + " with initial delay of " + task.getInitialDelay() + " at an interval of " + task.getInterval()
                        + " in " + task.getTimeUnit());
                // Fixed delay counts the interval from the end of one run to the start of the
                // next, so a slow run pushes later runs back.
                future = instance.timerScheduledService.scheduleWithFixedDelay(runnable, task.getInitialDelay(),
                        task.getInterval(), task.getTimeUnit());
            }
            if (null != instance.timers) {
                // Keyed by task name. Scheduling the same name again replaces the tracked future
                // with the new one.
                instance.timers.put(task.getName(), future);
            }
        } catch (Exception e) {
            Logger.e(TAG, new StringBuilder("Exception during startTimer: ").append(task.getName()).toString());
        }
    }

    /**
     * Clears the pending timer operations and shutdown the scheduler for ConvivaTimerManager
     * Any subsequent start/scheduler should be fired on new/different
     * ConvivaTimerManager or this ConvivaTimerManager.
     */
    public static void shutdown() {
        try {
            //check if instance exists
            if (null == sInstance) {
                return;
            }
            // Cancel first: after shutdown alone, pending delayed one-time tasks would still fire.
            stopAllTimers();    //stop the timers

            // Shutdown should work on the same instance of ConvivaTimerManager
            sInstance.timerScheduledService.shutdown();
        } catch (Exception e) {
            Logger.e(TAG, "Message: " + e.getMessage());
        } finally {
            // To avoid further scheduling
            sInstance = null;
        }
    }

    /**
     * Stops the current running timers for ConvivaTimerManager
     */
    public static void stopAllTimers() {
        try {
            // Creates a new manager if none exists, for example after shutdown.
            ConvivaTimerManager instance = getInstance();
            // Remove all the pending scheduled timers
            for (String tag : instance.timers.keySet()) {
                stopTimer(tag);
            }

            if (null != instance.timers) {
                // Also drops entries whose futures were already cancelled, which stopTimer leaves
                // in place.
                instance.timers.clear();
            }
            Logger.d(TAG, "All timers stopped.");
        } catch (Exception e) {
            Logger.e(TAG, "Exception stopping all the timers.");
        }
    }

    /**
     * Stops the started timer if exists
     *
     * @param task {@link ConvivaTimerTask} to be stopped
     */
    public static void stopTimer(ConvivaTimerTask task) {
        if (null != task) {
            stopTimer(task.getName());
        }
    }

    /**
     * Stops the started timer if exists
     *
     * @param taskName Timer taskName to be stopped
     */
    public static void stopTimer(String taskName) {
        try {
            ConvivaTimerManager instance = getInstance();
            ScheduledFuture<?> sf = instance.timers.get(taskName);
            // An unknown name or an already cancelled future is a silent no-op.
            if (null != sf && !sf.isCancelled()) {
                // true interrupts the scheduler thread if this task is running right now.
                sf.cancel(true);  // force stop execution of a running task

                if (null != instance.timers) {
                    instance.timers.remove(taskName);
                }
                Logger.d(TAG, "Timer stopped: " + taskName);
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception during stopping the timer: " + taskName);
        }
    }

    /**
     * Execute specified ConvivaTimerTask on existing or new thread
     *
     * @param task
     */
    public static void executeSingleThread(ConvivaTimerTask task) {
        executeTask(task);
    }

    /**
     * Execute specified task through the single thread executor keyed by the task name.
     *
     * @param task Runnable task to perform.
     */
    private static void executeTask(ConvivaTimerTask task) {
        // Runs at once on Executor's thread for this name, not on the timer scheduler.
        Executor.executeSingleThreadExecutor(task.getName(), task.getTask());
    }
}
