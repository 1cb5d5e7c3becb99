/*
 * Runs every dispatched block on its own Scheduler, built from the constructor's pool size, queue
 * size, keep-alive time and name, with default hints and a false flag; the context argument is not
 * used.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public class SchedulerDispatcher extends SafeCastBase {
    public Scheduler scheduler;

    @Override
    public final void dispatch(ou context, Runnable block) {
        Scheduler scheduler = this.scheduler;
        AtomicLongFieldUpdater stateUpdater = Scheduler.stateUpdater;
        scheduler.submit(block, SchedulingHints.DEFAULT, false);
    }

    public SchedulerDispatcher(int poolSize, int queueSize, long keepAliveTime, String name) {
        super();
        scheduler = new Scheduler(poolSize, queueSize, keepAliveTime, name);
    }
}
