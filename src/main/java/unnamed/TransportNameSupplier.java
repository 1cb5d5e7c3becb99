/*
 * Acts as a Provider that returns a fixed transport name string; InstanceHolder creates the single
 * shared instance the first time it is accessed.
 */
package unnamed;

public final class TransportNameSupplier implements Provider {

    @Override
    public final Object get() {
        return "com.google.android.datatransport.events";
    }

    public static final class InstanceHolder {
        public static final TransportNameSupplier INSTANCE = new TransportNameSupplier();
    }
}
