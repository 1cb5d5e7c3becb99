package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Prefers the owner's default factory when the owner is a tr0 that has one. Otherwise it uses this
 * fragment's own default factory. A null result fails the check rather than being returned.
 */
public final class ViewModelFactoryProvider extends a41 implements qn0 {
    public final Fragment val$fragment;
    public final LazyDelegate val$owner;

    public ViewModelFactoryProvider(Fragment fragment, LazyDelegate lazyDelegate) {
        super(0);
        this.val$fragment = fragment;
        this.val$owner = lazyDelegate;
    }

    @Override
    public final Object invoke() {
        j53 owner = FragmentViewModelLookup.getOwner(this.val$owner);
        tr0 hasDefaultViewModelProvider = owner instanceof tr0 ? (tr0) owner : null;
        g53.b defaultViewModelProviderFactory = hasDefaultViewModelProvider != null ? hasDefaultViewModelProvider.getDefaultViewModelProviderFactory() : null;
        if (defaultViewModelProviderFactory == null) {
            defaultViewModelProviderFactory = this.val$fragment.getDefaultViewModelProviderFactory();
        }
        Preconditions2.checkNotNullExpression(defaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
