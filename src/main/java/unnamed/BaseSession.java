package unnamed;

public abstract class BaseSession extends ShutdownCoordinator implements PlaybackControl {
  public final ObjectSet pendingTasks;

  public BaseSession(SyncTsComponent shutdownComponent) {
    super(shutdownComponent);

    pendingTasks = new ObjectSet(7);
    setRunningStatus(0x2713);
  }

  @Override
  public final Object rewriteShutdownReason(int reason, Object value) {
    // Runs every pending task and returns value unchanged; reason is ignored.
    for (ChannelIterator it = pendingTasks.newIterator(); it.hasNext(); ) {
      Runnable task = (Runnable) it.next();
      task.run();
    }

    return value;
  }

  @Override
  public final void start() {
    if (isShuttingDown()) {
      return;
    }

    // A running session continues only if setRunningStatus returns 0x2713, the constructor's
    // value. Any other result is logged as a second start.
    if (hasRunningStatus() && setRunningStatus(0x2710) != 0x2713) {
      Logger6.log("Operation started twice", 5, "EvtOperation");
      return;
    }

    startOperation();
  }

  public void startOperation() {}

  // Not yet shutting down.
  public final boolean isActive() {
    return !isShuttingDown();
  }

  // The child shuts down with this session.
  public final boolean attach(TaskQueue child) {
    return addChildWithCallback(child);
  }
}
