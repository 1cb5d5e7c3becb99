/*
 * Function of one argument that, when invoked, hands a stored element to a channel's
 * undelivered-element handler; the cause argument is ignored.
 */
package unnamed;

public final class ContinuationResumer extends Lambda implements UnaryFunction {
    @Override
    public final Object invoke(Object cause) {
        // NO_VALUE marks that no element is held, so nothing is passed on; any other result goes
        // to closeUndelivered with the uCont context.
        if (this.result != ChannelSymbols.NO_VALUE) {
            ContinuationUtil.closeUndelivered(this.continuation.onUndelivered, this.result, this.uCont.getContext());
        }

        return Unit.instance;
    }

    public ContinuationResumer(Object result, ElementChannel<Object> continuation, Cancellable<?> uCont) {
        super(1);
        this.result = result;
        this.continuation = continuation;
        this.uCont = uCont;
    }

    public final Object result;
    public final ElementChannel<Object> continuation;
    public final Cancellable<?> uCont;
}
