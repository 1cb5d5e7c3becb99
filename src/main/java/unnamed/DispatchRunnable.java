/*
 * Packs several unrelated deferred actions into one Runnable, where kind selects what run does and
 * how target and argument are cast, so callers can post them to task queues without separate
 * classes. For example, SyncTsComponent posts kind 3 with a StopError to deliver a stop to its
 * listener on its worker thread.
 */
package unnamed;


import java.util.Objects;

public final class DispatchRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final Object argument;

   @Override
   public final void run() {
      // If a kind is paired with objects of other types, the cast fails with ClassCastException.
      switch (this.kind) {
         case 2:
            synchronized(((SelectorThread)this.target).factory.lock) {
               // The selector is activated only if it is still the factory's current one when this
               // runs; activate is called after the lock is released.
               if (((SelectorThread)this.target).factory.selector != (WrappedSelector)this.argument) {
                  return;
               }

               ((SelectorThread)this.target).factory.activeSelector = (WrappedSelector)this.argument;
            }

            ((WrappedSelector)this.argument).activate();
            break;
         case 3:
            // With no listener left, the stop is handled as one that came before start.
            if (((SyncTsComponent)this.target).listener == null) {
               Logger6.log("Main disapeared from " + (SyncTsComponent)this.target, 5, "syncts");
               ((SyncTsComponent)this.target).onStopBeforeStart((StopError)this.argument);
            } else {
               PlaybackControl control = ((SyncTsComponent)this.target).listener;
               StopError error = (StopError)this.argument;
               Objects.requireNonNull(error);
               control.stop(StopError.fromError((SyncTsComponent)this.target, error));
            }
            break;
         // Shuts the manager down first, then expects it to be shutting down. It asserts if not, and
         // posts the follow-up task either way.
         case 4:
            ((SessionManager)this.argument).shutdown();
            SessionManager manager = (SessionManager)this.argument;
            if (!manager.isShuttingDown()) {
               Assertions.check(false, "prirono.client.xml.exchange.XmlSessionFactoryExchangeFromXmlExchange.java(XmlSessionFactoryExchangeFromXmlExchange.java:78)");
            }
            manager.delegate.postTask(new DispatchRunnable6(manager, 2));
            break;
         case 5:
            ((EventListener2)this.target).onEvent(StopError.fromError((CombinedRequestSource)this.argument, ((CombinedRequestSource)this.argument).getReason()));
            break;
         // Every kind not listed above, including 0 and 1, removes argument from the target queue.
         default:
            ((TaskQueue)this.target).remove((Runnable)this.argument);
      }

   }

   /**
    * The parameter order is target, argument, kind, unlike the field order.
    */
   public DispatchRunnable(final Object target, final Object argument, final int kind) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final String toString() {
      switch (this.kind) {
         case 5:
            return "arNevermind on " + (EventListener2)this.target;
         default:
            return super.toString();
      }
   }
}
