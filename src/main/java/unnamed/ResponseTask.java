/*
 * Delivers a response to the wrapped listener on the callback executor, unless the call has been
 * canceled by then.
 */
package unnamed;

import java.io.IOException;

public final class ResponseTask implements Runnable {
   public final ExecutorCallback parent;
   public final HttpResult response;

   public ResponseTask(ExecutorCallback parent, HttpResult response) {
      this.parent = parent;
      this.response = response;
   }

   @Override
   public final void run() {
      // Cancellation is checked when the task runs, so a response whose call is canceled while the
      // task is queued arrives as an IOException failure.
      if (this.parent.executorCallbackCall.delegate.isCanceled()) {
         this.parent.callback.onFailure(this.parent.executorCallbackCall, new IOException("Canceled"));
      } else {
         this.parent.callback.onResponse(this.parent.executorCallbackCall, this.response);
      }

   }
}
