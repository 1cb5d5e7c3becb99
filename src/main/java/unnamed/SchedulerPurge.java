/*
 * Periodically purges registered scheduled executors on one background thread created when the
 * class initializes. The static block reads two system properties and, when purging is on,
 * installs that thread and schedules PurgeTask at the configured period. newPurgeScheduler creates
 * single-thread executors and registers them in purgeRegistry, which PurgeTask walks to purge each
 * live executor and drop each shut-down one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class SchedulerPurge {
    public static final AtomicReference<ScheduledExecutorService> purgeExecutor = new AtomicReference<>();
    public static final ConcurrentHashMap<ScheduledThreadPoolExecutor, ScheduledExecutorService> purgeRegistry = new ConcurrentHashMap<>();
    public static final boolean purgeEnabled;
    public static final int purgePeriodSeconds;

    static {
        boolean bl;
        try {
            String string = System.getProperty("rx2.purge-enabled");
            if (string != null) {
                // A set property enables purging only when it is exactly "true", so "TRUE" or
                // "yes" disable it; an unset or unreadable property enables it.
                bl = "true".equals(string);
            } else {
                bl = true;
            }
        }
        catch (Throwable throwable) {
            bl = true;
        }
        purgeEnabled = bl;
        int n = 1;
        if (bl) {
            try {
                String string = System.getProperty("rx2.purge-period-seconds");
                if (string != null) {
                    // Text that is not an int falls back to 1; the value must also be positive,
                    // because scheduleAtFixedRate rejects a period of 0 or less with
                    // IllegalArgumentException during class initialization.
                    n = Integer.parseInt(string);
                }
            }
            catch (Throwable throwable) {
                n = 1;
            }
        }
        purgePeriodSeconds = n;
        if (purgeEnabled) {
            // The compare-and-set loop installs an executor only while none is present, so at most
            // one is kept.
            while (true) {
                ScheduledExecutorService current = purgeExecutor.get();
                if (current != null) {
                    break;
                }
                ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1, new NamedThreadFactory("RxSchedulerPurge"));
                if (purgeExecutor.compareAndSet(current, scheduledExecutorService)) {
                    PurgeTask task = new PurgeTask();
                    long l = purgePeriodSeconds;
                    // The first purge runs one period after start, for example after 1 second with
                    // the default.
                    scheduledExecutorService.scheduleAtFixedRate(task, l, l, TimeUnit.SECONDS);
                    break;
                }
                // another thread won the race; discard our executor
                scheduledExecutorService.shutdownNow();
            }
        }
    }

    public static ScheduledExecutorService newPurgeScheduler(ThreadFactory threadFactory) {
        ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1, threadFactory);
        if (purgeEnabled && scheduledExecutorService instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) scheduledExecutorService;
            purgeRegistry.put(executor, scheduledExecutorService);
        }
        return scheduledExecutorService;
    }

    public static final class PurgeTask
    implements Runnable {
        @Override
        public final void run() {
            // Iterates a copy of the keys so entries can be removed from the registry during the
            // walk.
            for (ScheduledThreadPoolExecutor executor : new ArrayList<>(purgeRegistry.keySet())) {
                if (executor.isShutdown()) {
                    purgeRegistry.remove(executor);
                    continue;
                }
                executor.purge();
            }
        }
    }
}
