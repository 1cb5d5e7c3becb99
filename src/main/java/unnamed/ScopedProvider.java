/*
 * Wraps a provider so that its value is created at most once and then shared. `get` uses
 * double-checked locking on the volatile `instance`. A private sentinel marks it as not set, so
 * null can also be cached as a valid value. After the first call the delegate reference is
 * dropped.
 */
package unnamed;

public final class ScopedProvider<T> implements Provider<T> {
    private static final Object UNINITIALIZED = new Object();
    private volatile Provider<T> provider;
    private volatile Object instance = UNINITIALIZED;

    public ScopedProvider(Provider<T> delegate) {
        provider = delegate;
    }

    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        // Avoids wrapping twice, since a scoped provider already caches its value.
        return (delegate instanceof ScopedProvider) ? delegate : new ScopedProvider<>(delegate);
    }

    /**
     * Accepts the result when no value was stored yet, or when a re-entrant call already stored
     * this same object. Any other stored value means a recursive call produced a different
     * instance, and it throws IllegalStateException.
     */
    public static Object checkReentrance(Object previous, Object result) {
        boolean initialized = previous != UNINITIALIZED;
        if (!initialized || previous == result) {
            return result;
        }
        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + previous + " & " + result + ". This is likely due to a circular dependency.");
    }

    @Override
    public T get() {
        Object result = instance;
        // Fast path without locking once a value exists. The check is repeated inside the lock so
        // two threads cannot both call the delegate.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // The same thread can re-enter `get` while `provider.get()` is running, and
                    // that inner call may already have set `instance`. This check catches that
                    // case.
                    checkReentrance(instance, result);
                    instance = result;

                    // Null out the reference to the provider. We are never going to need it again.
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
