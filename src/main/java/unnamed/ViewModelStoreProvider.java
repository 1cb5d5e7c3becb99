/*
 * Supplies the ViewModelStore of the owner resolved from the holder, for lazy view model creation.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy holder;

    @Override
    public final Object invoke() {
        // Unlike the factory and extras providers, there is no type check or fallback here; a null
        // store makes the next check throw NullPointerException.
        ViewModelStore viewModelStore = CoreUtils.storeOwnerOf(holder).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(Lazy holder) {
        super(0);
        this.holder = holder;
    }
}
