/*
 * On each invocation, returns the ViewModelStore of the owner resolved from the held Lazy, and
 * throws if that store is null. A view model created with it is kept in that owner's store.
 */
package unnamed;

import kotlin.Lazy;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Lazy owner;

    public ViewModelStoreSupplier(final Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        final ViewModelStore viewModelStore =
                FragmentViewModelLazyKt.h(owner).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue((Object) viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
