/*
 * Provider whose get always returns the shared Defaults.instance. Its own single instance is
 * created when the nested holder class is first initialized.
 */
package unnamed;

public final class SingletonProvider implements Provider {

    public static final class InstanceHolder {
        public static final SingletonProvider instance = new SingletonProvider();
    }

    @Override public final Object get() {
        return Defaults.instance;
    }
}
