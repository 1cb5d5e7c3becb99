/*
 * Chooses, once at class initialisation, the dispatcher exposed as the shared MainDispatcher.
 */
package unnamed;

public final class MainDispatcherResolver {
   public static final MainDispatcher mainDispatcher = getMainDispatcher();

   private static MainDispatcher getMainDispatcher() {
      MainDispatcher dispatcher;
      // Unless the system property kotlinx.coroutines.main.delay is true, Delay.DefaultDelay is
      // used. Even when it is true, the Main dispatcher is used only if it implements
      // MainDispatcher.
      if (!SystemProps.systemProp("kotlinx.coroutines.main.delay", false)) {
         dispatcher = Delay.DefaultDelay;
      } else {
         // read for its class initialisation
         Unit unit = Unit.INSTANCE;
         MainCoroutineDispatcher main = Dispatchers.mainDispatcher;
         main.getImmediate();
         dispatcher = !(main instanceof MainDispatcher) ? Delay.DefaultDelay : (MainDispatcher) main;
      }
      return dispatcher;
   }
}
