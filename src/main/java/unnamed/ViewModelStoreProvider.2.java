package unnamed;

public final class ViewModelStoreProvider extends LambdaBase implements NullaryFunction {
    public final ValueHolder2 lazyOwner;

    public ViewModelStoreProvider(ValueHolder2 value) {
        super(0);
        this.lazyOwner = value;
    }

    @Override
    public final Object invoke() {
        // The lazy owner is resolved only when the store is requested, not when this provider is
        // constructed.
        ModelStore viewModelStore = CoreUtils.getSharedViewModel(this.lazyOwner).getViewModelStore();
        KotlinIntrinsics.checkNotNullExpression(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
