/*
 * Wraps a FlushTrigger so that FlushHelper.flush can be posted or scheduled as a Runnable; each
 * run flushes the same trigger.
 */
package unnamed;

public final class FinishRunnable implements Runnable {
    public final FlushTrigger trigger;

    public FinishRunnable(FlushTrigger flushTrigger) {
        this.trigger = flushTrigger;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FlushHelper.flush(this.trigger);
    }
}
