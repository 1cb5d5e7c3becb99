/*
 * Receives a delegate call's results and posts each one to the DispatchingCall's executor as a
 * task, so the wrapped listener runs wherever that executor runs it.
 */
package unnamed;

public final class ExecutorCallback implements CallListener {
   public final CallListener callback;
   public final CallbackExecutorFactory.DispatchingCall executorCallbackCall;

   public ExecutorCallback(CallbackExecutorFactory.DispatchingCall executorCallbackCall, CallListener callback) {
      this.executorCallbackCall = executorCallbackCall;
      this.callback = callback;
   }

   @Override
   public final void onFailure(Call2 call, Throwable throwable) {
      // The call argument is dropped; the task reports the DispatchingCall instead.
      this.executorCallbackCall.callbackExecutor.execute(new FailureTask(this, throwable));
   }

   @Override
   public final void onResponse(Call2 call, HttpResult response) {
      this.executorCallbackCall.callbackExecutor.execute(new ResponseTask(this, response));
   }
}
