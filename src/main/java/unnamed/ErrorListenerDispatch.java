package unnamed;

/**
 * Error side of a web-page purchase's add-to-basket request (kind 14): the progress dialog closes
 * and the basket's listener hears the message.
 */
public final class ErrorListenerDispatch implements ErrorResponseListener.Callback {
    public final Object target;
    public final int kind;

    public ErrorListenerDispatch(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onError(String message) {
        AddToBasketCallback basketCallback = (AddToBasketCallback) this.target;
        basketCallback.manager.progressDialog.dismiss();
        basketCallback.listener.error(message);
    }
}
