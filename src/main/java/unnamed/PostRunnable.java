/*
 * Queues a post for a subscription and then submits itself once to the dispatcher's executor. Each
 * run takes one queued post and hands it to the dispatcher, so enqueue and run calls pair one to
 * one.
 */
package unnamed;

public final class PostRunnable implements Runnable {

  public final EventDispatcher eventBus;
  public final PendingPostQueue queue;

  public PostRunnable(EventDispatcher eventBus) {
    this.eventBus = eventBus;
    queue = new PendingPostQueue();
  }

  public final void enqueue(Subscription subscription, Object event) {
    PendingPost pendingPost = PendingPost.obtain(subscription, event);
    queue.enqueue(pendingPost);
    eventBus.executor.execute(this);
  }

  @Override
  public final void run() {
    PendingPost pendingPost = queue.poll();
    if (pendingPost == null) {
      throw new IllegalStateException("No pending post available");
    }
    eventBus.invokeSubscriber(pendingPost);
  }
}
