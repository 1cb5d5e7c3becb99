/*
 * Creates a new ProvidedComponent on each get call, while InstanceHolder keeps one shared factory
 * created on first access.
 */
package unnamed;

public final class LazyProviderFactory implements ObjectProvider {

    public static final class InstanceHolder {
        public static final LazyProviderFactory instance = new LazyProviderFactory();
    }

    @Override
    public final Object get() {
        return new ProvidedComponent();
    }
}
