/*
 * Hands one stored result to a ResultAcceptor when run; BackgroundTask posts it to a Handler, so
 * the acceptor runs on that handler's thread.
 */
package unnamed;

public final class ResultDelivery implements Runnable {
    public final ResultAcceptor callback;
    public final Object result;

    public ResultDelivery(ResultAcceptor callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        this.callback.accept(this.result);
    }
}
