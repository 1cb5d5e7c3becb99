/*
 * Base for main-thread dispatchers. toString reports "Dispatchers.Main" when this is the installed
 * main dispatcher, "Dispatchers.Main.immediate" when it is that dispatcher's immediate variant,
 * and otherwise the class name with an identity hash.
 */
package unnamed;

public abstract class MainDispatcherBase extends Dispatcher2 {
    public abstract MainDispatcherBase getImmediate();

    public final String dispatcherName() {
        Defaults defaults = Defaults.INSTANCE;
        MainDispatcherBase mainDispatcher = MainDispatcherHolder.dispatcher;
        if (this == mainDispatcher) {
            return "Dispatchers.Main";
        }
        MainDispatcherBase immediate = null;
        // A main dispatcher without an immediate variant throws UnsupportedOperationException,
        // which counts here as having none.
        try {
            immediate = mainDispatcher.getImmediate();
        } catch (UnsupportedOperationException unused) {
        }
        if (this == immediate) {
            return "Dispatchers.Main.immediate";
        }
        return null;
    }

    @Override
    public String toString() {
        String name = dispatcherName();
        return name == null ? getClass().getSimpleName() + '@' + ReflectionHelper.identityHash(this) : name;
    }
}
