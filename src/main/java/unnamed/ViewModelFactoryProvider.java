/*
 * Supplies the ViewModelProvider.Factory for a lazily created view model. It resolves the owner
 * from the holder and asks that owner for its default factory when it offers one. Otherwise it
 * falls back to the fragment's own default factory.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy holder;

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory hasDefaultViewModelProviderFactory;
        SharedViewModel owner = CoreUtils.storeOwnerOf(holder);
        if (owner instanceof HasDefaultViewModelProvider) {
            hasDefaultViewModelProviderFactory = ((HasDefaultViewModelProvider) owner).getDefaultViewModelProviderFactory();
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        // Reached when the owner does not implement HasDefaultViewModelProvider or returns null.
        if (hasDefaultViewModelProviderFactory == null) {
            hasDefaultViewModelProviderFactory = fragment.getDefaultViewModelProviderFactory();
        }
        // Throws NullPointerException if the fallback factory is still null.
        Intrinsics.checkNotNullExpressionValue(hasDefaultViewModelProviderFactory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return hasDefaultViewModelProviderFactory;
    }

    public ViewModelFactoryProvider(Fragment fragment, Lazy holder) {
        super(0);
        this.fragment = fragment;
        this.holder = holder;
    }
}
