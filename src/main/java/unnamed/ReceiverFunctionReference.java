/*
 * Zero-argument function reference bound to a receiver: invoke passes the receiver to
 * ReflectionHelper.call, and computeReflected returns this instance after requiring that
 * ReflectionFactoryHolder.factory is set.
 */
package unnamed;

import java.util.Objects;

public class ReceiverFunctionReference extends CallableReferenceBase implements Function0 {
    @Override
    public Object invoke() {
        return ReflectionHelper.call(((BoundFunctionReference) this).receiver);
    }

    public ReceiverFunctionReference(Object obj) {
        super(obj);
    }

    @Override
    public final ReflectionCallable computeReflected() {
        Objects.requireNonNull(ReflectionFactoryHolder.factory);
        return this;
    }
}
