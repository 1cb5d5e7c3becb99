/*
 * Supplies a ViewModel factory on demand. It resolves the shared owner from lazyOwner and uses
 * that owner's default factory if it has one; otherwise it uses the fragment's own default
 * factory.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public final ValueHolder2 lazyOwner;

    @Override
    public final Object invoke() {
        HasDefaultViewModelProvider hasDefaultViewModelProvider;
        SharedViewModel owner = CoreUtils.getSharedViewModel(this.lazyOwner);
        // A null owner, or one that is not a HasDefaultViewModelProvider, gives no factory at this
        // step.
        if (owner instanceof HasDefaultViewModelProvider) {
            hasDefaultViewModelProvider = (HasDefaultViewModelProvider) owner;
        } else {
            hasDefaultViewModelProvider = null;
        }
        ModelProvider.ViewModelFactoryBase mFactory =
                hasDefaultViewModelProvider == null ?
                        null : hasDefaultViewModelProvider
                        .getDefaultViewModelProviderFactory();
        // The fallback also applies when the owner returns a null factory.
        if (mFactory == null) {
            mFactory = this.fragment.getDefaultViewModelProviderFactory();
        }

        // Throws with this message only if both sources gave null.
        Intrinsics.checkNotNullExpressionValue(mFactory,
                "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return mFactory;
    }

    public FactoryProvider(Fragment fragment, ValueHolder2 lazyOwner) {
        super(0);
        this.fragment = fragment;
        this.lazyOwner = lazyOwner;
    }
}
