/*
 * Scheduler whose workers are NewThreadWorker instances built on one shared thread factory.
 * Threads get the "RxNewThreadScheduler" name prefix and a priority read from the
 * rx2.newthread-priority system property, which defaults to 5.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NewThreadScheduler extends Scheduler {
    public static final RxThreadFactory scheduler;
    public final ThreadFactory threadFactory;

    static {
        // thread priority is clamped to the range 1..10
        int max = Math.max(1, Math.min(10, Integer.getInteger("rx2.newthread-priority", 5).intValue()));
        scheduler = new RxThreadFactory("RxNewThreadScheduler", max, false);
    }

    public NewThreadScheduler() {
        super();
        threadFactory = scheduler;
    }

    @Override
    public final Scheduler.Worker createWorker() {
        return new NewThreadWorker(threadFactory);
    }
}
