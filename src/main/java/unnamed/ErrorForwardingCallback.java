/*
 * Passes an error message from an ErrorResponseListener callback on to a ProductDetailListener;
 * the kind value picks a switch branch, but both branches forward the same message unchanged.
 */
package unnamed;

public final class ErrorForwardingCallback implements ErrorResponseListener.Callback {
    public final int kind;
    public final ProductDetailListener callback;

    @Override
    public final void onError(String message) {
        switch (kind) {
            case 0:
                callback.onError(message);
                return;
            default:
                callback.onError(message);
                return;
        }
    }

    public ErrorForwardingCallback(ProductDetailListener callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
