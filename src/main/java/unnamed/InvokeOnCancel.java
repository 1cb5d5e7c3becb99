/*
 * Wraps a Throwable-to-Unit function as a cancellation handler: invoke and handleCancel both pass
 * the throwable straight to it, and toString shows its simple class name and this object's hex
 * address.
 */
package unnamed;

public final class InvokeOnCancel extends AbstractBase {
    public final UnaryFunction<Throwable, Unit> handler;

    public InvokeOnCancel(UnaryFunction<? super Throwable, Unit> unaryFunction) {
        // Unchecked cast from the wildcard type; invoke casts its argument to Throwable first, so
        // the handler only receives Throwables.
        this.handler = (UnaryFunction<Throwable, Unit>) unaryFunction;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        this.handler.invoke(th);
        return Unit.instance;
    }

    @Override
    public final String toString() {
        StringBuilder b = CommonUtils.newBuilder("InvokeOnCancel[");
        b.append(ReflectionHelper.simpleClassName(this.handler));
        b.append('@');
        b.append(ReflectionHelper.hexAddress(this));
        b.append(']');
        return b.toString();
    }

    @Override
    public final void handleCancel(Throwable th) {
        this.handler.invoke(th);
    }
}
