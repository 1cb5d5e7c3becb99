/*
 * Supplies the CreationExtras for a view model. It resolves the store owner from the held Lazy.
 * When that owner implements HasDefaultViewModelProviderFactory, it returns the owner's default
 * creation extras; otherwise it returns the shared CreationExtras.Empty instance.
 */
package unnamed;

import kotlin.Lazy;

public final class CreationExtrasSupplier extends Lambda implements Function0 {
    public final Lazy owner;

    public CreationExtrasSupplier(final Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        final ViewModelStoreOwner storeOwner = FragmentViewModelLazyKt.h(owner);
        Object o;
        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            o = storeOwner;
        } else {
            o = null;
        }
        final HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) o;
        CreationExtras defaultViewModelCreationExtras;
        if (hasDefaultViewModelProviderFactory != null) {
            defaultViewModelCreationExtras =
                    hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        } else {
            defaultViewModelCreationExtras = null;
        }
        // Covers two cases with one fallback: an owner without a default factory, and an owner
        // whose extras are null. Either way the caller never receives null.
        if (defaultViewModelCreationExtras == null) {
            defaultViewModelCreationExtras = (CreationExtras) CreationExtras.Empty.INSTANCE;
        }
        return defaultViewModelCreationExtras;
    }
}
