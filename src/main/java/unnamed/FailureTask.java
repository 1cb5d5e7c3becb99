/*
 * Runs on the callback executor and hands the failure to the wrapped listener, naming the
 * DispatchingCall as the call that failed.
 */
package unnamed;

public final class FailureTask implements Runnable {
   public final ExecutorCallback parent;
   public final Throwable throwable;

   public FailureTask(ExecutorCallback parent, Throwable throwable) {
      this.parent = parent;
      this.throwable = throwable;
   }

   @Override
   public final void run() {
      this.parent.callback.onFailure(this.parent.executorCallbackCall, this.throwable);
   }
}
