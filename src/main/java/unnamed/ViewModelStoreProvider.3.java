package unnamed;

/**
 * Supplies the view-model store of the owner. A null store fails the check before it is returned.
 */
public final class ViewModelStoreProvider extends a41 implements qn0 {
    public final LazyDelegate val$owner;

    public ViewModelStoreProvider(LazyDelegate lazyDelegate) {
        super(0);
        this.val$owner = lazyDelegate;
    }

    @Override
    public final Object invoke() {
        i53 viewModelStore = FragmentViewModelLookup.getOwner(this.val$owner).getViewModelStore();
        Preconditions2.checkNotNullExpression(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
