/*
 * Provider that returns the object it was built with, possibly null, on every get.
 */
package unnamed;

public final class InstanceFactory<T> implements Provider {

    private static final InstanceFactory<Object> NULL_INSTANCE_FACTORY = new InstanceFactory<>(null);
    private final T instance;

    public InstanceFactory(T instance) {
        this.instance = instance;
    }

    @Override
    public final T get() {
        return this.instance;
    }
}
