/*
 * Gives work two destinations. Background tasks go through a SerialExecutor2 wrapping the supplied
 * executor, while mainThreadExecutor posts tasks to a Handler bound to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher implements WorkTaskExecutor {
  public final SerialExecutor2 backgroundExecutor;
  public final Executor mainThreadExecutor;
  public final Handler mainHandler =
      new Handler(Looper.getMainLooper());

  public ExecutorDispatcher(Executor backgroundExecutor) {
    this.backgroundExecutor = new SerialExecutor2(backgroundExecutor);
    mainThreadExecutor = new Executor() {
      @Override
      public final void execute(Runnable task) {
        // post only queues the task, so it runs later on the main thread even when called from
        // that thread.
        mainHandler.post(task);
      }
    };
  }

  @Override
  public final void execute2(Runnable runnable) {
    backgroundExecutor.execute(runnable);
  }

}
