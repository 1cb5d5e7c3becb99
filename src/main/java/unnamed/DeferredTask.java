/*
 * Wraps one deferred call, with two untyped arguments and a timestamp, as a Runnable; run picks
 * the target from kind and casts both arguments to the types that target expects.
 */
package unnamed;

import com.conviva.apptracker.internal.tracker.ActivityLifecycleHandler;

public final class DeferredTask implements Runnable {
   public final int kind;          // 0: hands arg2 to the holder's session, otherwise to ActivityLifecycleHandler
   public final Object arg1;
   public final Object arg2;
   public final long timestamp;

   @Override public final void run() {
      switch (this.kind) {
         case 0: {
            StreamSession.SessionHolder holder = (StreamSession.SessionHolder) arg1;
            holder.session.dispatch(arg2, timestamp);
            break;
         }
         default: {
            String uuid = (String) arg1;
            String screenName = (String) arg2;
            ActivityLifecycleHandler.b(uuid, screenName, timestamp);
            break;
         }
      }
   }

   /**
    * Arguments arrive in a different order than the fields are declared, with kind last; a wrong
    * argument type fails only later, inside run, with ClassCastException.
    */
   public DeferredTask(Object arg1, Object arg2, long timestamp, int kind) {
      this.kind = kind;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.timestamp = timestamp;
   }
}
