package unnamed;

import kotlin.jvm.functions.Function0;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public class LazyKt {
    /**
     * Creates a lazy value that is computed by the given initializer in synchronized mode.
     */
    public static final <T> ValueHolder2<T> lazy(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return new LazyInt<T>(initializer);
    }

    /**
     * Creates a lazy value that is computed by the given initializer with the given thread-safety
     * mode.
     */
    public static final <T> ValueHolder2<T> lazyWithMode(ThreadSafetyMode mode, Function0<? extends T> initializer) {
        // Only mode is null-checked here, unlike lazy().
        Intrinsics.checkNotNullParameter(mode, "mode");
        // SYNCHRONIZED maps to LazyInt, like lazy(). PUBLICATION maps to SynchronizedLazy, and
        // NONE to UnsafeLazy.
        switch (mode) {
            case SYNCHRONIZED:
                return new LazyInt<T>(initializer);
            case PUBLICATION:
                return new SynchronizedLazy<T>(initializer);
            case NONE:
                return new UnsafeLazy<T>(initializer);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
