/*
 * Cancel handler that disposes the held handle when cancelled. invoke casts its argument to
 * Throwable, forwards it and returns Unit.
 */
package unnamed;

public final class DisposeOnCancel extends CancelHandler {
  public final DisposableHandle job;

  public DisposeOnCancel(DisposableHandle job) {
    this.job = job;
  }

  @Override
  public void onCancelled(Throwable cause) {
    job.dispose();
  }

  @Override
  public String toString() {
    return "DisposeOnCancel[" + job + ']';
  }

  @Override
  public Object invoke(Object o) {
    // A non-Throwable argument throws ClassCastException before dispose runs.
    onCancelled((Throwable) o);
    return Unit.INSTANCE;
  }
}
