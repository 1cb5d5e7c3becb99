package unnamed;

/**
 * Task registered with a source; when run, it removes the source from its owner's task map.
 */
public final class CleanupTask implements Runnable {

  public final TaskOwner owner;
  public final TrackedSource key;

  public CleanupTask(TaskOwner owner, TrackedSource key) {
    this.owner = owner;
    this.key = key;
    // owner.tasks is dereferenced here, so it must be non-null at construction even though run
    // checks it for null.
    owner.tasks.put(key, this);
    key.register(this);
  }

  public PendingEvent pendingEvent;
  public PendingAction pendingAction;

  /**
   * Delivers the pending event and action to the source, if it is still active, and unregisters
   * this task from it.
   */
  public final void dispose() {
    // An inactive source receives nothing and stays registered.
    if (key.isActive()) {
      PendingEvent event = pendingEvent;
      // key must also be an EventSink when an event is pending and an ActionSink when an action is
      // pending.
      if (event != null) {
        ((EventSink) key).deliver(event);
      }
      PendingAction action = pendingAction;
      if (action != null) {
        ((ActionSink) key).apply(action);
      }
      key.unregister(this);
    }
  }

  @Override
  public final void run() {
    // Only removes the map entry; it neither delivers the pending values nor unregisters from the
    // source.
    ObjectHashMap sessions = owner.tasks;
    if (sessions != null) {
      sessions.remove(key);
    }
  }
}
