/*
 * Dispatcher loop tied to a thread that hands delayed tasks to the shared FallbackExecutor
 * instance.
 */
package unnamed;

public abstract class WorkerThreadBase extends DispatcherLoop {
    public abstract Thread getThread();

    public void scheduleAfter(long time, ScheduledLoop.DelayedTask block) {
        FallbackExecutor.INSTANCE.scheduleTask(time, block);
    }
}
