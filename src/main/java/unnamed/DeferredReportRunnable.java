/*
 * Runnable that does nothing once the service is shutting down. Otherwise it passes the queue, a
 * fixed reason string and an extra message to takeOverStatus.
 */
package unnamed;

public final class DeferredReportRunnable implements Runnable
{
   public final ShutdownCoordinator service;
   public final TaskQueue queue;
   public final String reason;
   public final boolean essential;

    public DeferredReportRunnable(ShutdownCoordinator service, TaskQueue queue)
    {
        this.service = service;
        this.queue = queue;
        this.reason = "\ueecc";
        this.essential = true;
    }

    @Override
    public final void run() {
        if (!this.service.isShuttingDown()) {
            // The constructor always sets essential to true, so the extra text is always "so did
            // essential " followed by the queue's string form.
            String extra = this.essential ? "so did essential " + this.queue : null;
            this.service.takeOverStatus(this.queue, this.reason, extra);
        }
    }
}
