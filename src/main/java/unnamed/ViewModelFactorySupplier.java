/*
 * Chooses the ViewModelProvider.Factory for a view model. It resolves the store owner from the
 * held Lazy and uses that owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory and returns one. Otherwise it falls back to the held
 * fragment's default factory.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import kotlin.Lazy;

public final class ViewModelFactorySupplier extends Lambda implements Function0 {
    public final Lazy owner;
    public final Fragment fragment;

    public ViewModelFactorySupplier(final Fragment fragment,
                                    final Lazy owner) {
        super(0);
        this.fragment = fragment;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        final ViewModelStoreOwner storeOwner = FragmentViewModelLazyKt.h(owner);
        Object o2;
        if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
            o2 = storeOwner;
        } else {
            o2 = null;
        }
        final HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) o2;
        Object defaultViewModelProviderFactory = null;
        if (hasDefaultViewModelProviderFactory != null) {
            defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
        }
        // One fallback covers both cases: an owner that is only a ViewModelStoreOwner, and an
        // owner whose factory is null. Both end up using the fragment's factory.
        if (defaultViewModelProviderFactory == null) {
            defaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
        }
        // Throws a null-check exception if even the fragment's factory is null, so a null is never
        // cast and returned.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return (ViewModelProvider.Factory) defaultViewModelProviderFactory;
    }
}
