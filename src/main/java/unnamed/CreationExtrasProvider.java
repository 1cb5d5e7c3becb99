/*
 * Supplies CreationExtras for lazy view model creation, taken from the owner that is resolved
 * through the holder.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Lazy holder;

    @Override
    public final Object invoke() {
        CreationExtras creationExtras;
        SharedViewModel owner = CoreUtils.storeOwnerOf(holder);
        if (owner instanceof HasDefaultViewModelProvider) {
            creationExtras = ((HasDefaultViewModelProvider) owner).getDefaultViewModelCreationExtras();
        } else {
            creationExtras = null;
        }
        // Falls back to CreationExtras.Empty when the owner lacks HasDefaultViewModelProvider or
        // returns null, so invoke never returns null.
        if (creationExtras == null) {
            creationExtras = CreationExtras.Empty.INSTANCE;
        }
        return creationExtras;
    }

    public CreationExtrasProvider(Lazy holder) {
        super(0);
        this.holder = holder;
    }
}
