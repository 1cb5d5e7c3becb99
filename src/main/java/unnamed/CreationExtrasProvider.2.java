package unnamed;

public final class CreationExtrasProvider extends LambdaBase implements NullaryFunction {
    public final ValueHolder2 lazyOwner;

    @Override
    public final Object invoke() {

        HasDefaultViewModelProvider hasDefaultViewModelProvider;
        // An owner without a default provider, or one that returns null extras, gets the blank
        // extras instance. This method therefore never returns null.
        SharedViewModel owner = CoreUtils.getSharedViewModel(this.lazyOwner);
        if (owner instanceof HasDefaultViewModelProvider) {
            hasDefaultViewModelProvider = (HasDefaultViewModelProvider) owner;
        } else {
            hasDefaultViewModelProvider = null;
        }

        CreationExtrasData creationExtras = null;
        if (hasDefaultViewModelProvider != null) {
            creationExtras = hasDefaultViewModelProvider.getDefaultViewModelCreationExtras();
        }

        return creationExtras != null ? creationExtras : CreationExtrasData.Blank.INSTANCE;
    }

    public CreationExtrasProvider(ValueHolder2 value) {
        super(0);
        this.lazyOwner = value;
    }
}
