/*
 * Runs a named operation: starting it, if preventShutdown accepts this session, launches a
 * ResultTask with the operation name. Subclasses supply createBlockingTask, which returns an
 * ErrorCode.
 */
package unnamed;

public abstract class BlockingOperation extends BaseSession {
  public String operationName;

  public BlockingOperation(SyncTsComponent shutdownComponent, String operationName) {
    super(shutdownComponent);
    this.operationName = operationName;
  }

  @Override
  public final void startOperation() {
    if (!preventShutdown(this)) {
      return;
    }

    ResultTask task = new ResultTask(this, operationName);
    task.start();
  }

  @Override
  public final String toString() {
    return "OpBlocking:" + operationName;
  }

  public abstract ErrorCode createBlockingTask();
}
