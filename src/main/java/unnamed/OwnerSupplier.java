/*
 * Calls the wrapped provider on each invocation and casts the result to ViewModelStoreOwner. Any
 * other type fails with ClassCastException.
 */
package unnamed;

public final class OwnerSupplier extends Lambda implements Function0 {
    public final Function0 provider;

    public OwnerSupplier(final Function0 provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.provider.invoke();
    }
}
