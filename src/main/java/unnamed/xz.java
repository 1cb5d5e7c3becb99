/*
 * Passes an hi to a new yz.a bound to the stored Executor when one was given, otherwise returns it
 * unchanged; a() returns the stored Type.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class xz implements ii {
    public final Type a;
    public final Executor b;

    @Override
    public final Object b(hi hi) {
        Executor b = this.b;
        return b != null ? new yz.a<>(b, hi) : hi;
    }

    public xz(Type type, Executor executor) {
        a = type;
        b = executor;
    }

    @Override
    public final Type a() {
        return a;
    }
}
