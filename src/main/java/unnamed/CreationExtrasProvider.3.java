package unnamed;

/**
 * Uses the owner's default creation extras when the owner is a tr0 that provides them. Otherwise
 * it falls back to iv.a.b.
 */
public final class CreationExtrasProvider extends a41 implements qn0 {
    public final LazyDelegate val$owner;

    public CreationExtrasProvider(LazyDelegate lazyDelegate) {
        super(0);
        this.val$owner = lazyDelegate;
    }

    @Override
    public final Object invoke() {
        j53 owner = FragmentViewModelLookup.getOwner(this.val$owner);
        tr0 hasDefaultViewModelProvider = owner instanceof tr0 ? (tr0) owner : null;
        iv defaultViewModelCreationExtras = hasDefaultViewModelProvider != null ? hasDefaultViewModelProvider.getDefaultViewModelCreationExtras() : null;
        if (defaultViewModelCreationExtras == null) {
            return iv.a.b;
        }
        return defaultViewModelCreationExtras;
    }
}
