/*
 * Runnable that passes a stored index to callback.d of its owner, which is cast to
 * CallbackClient.Holder. When that callback is null, run does nothing.
 */
package unnamed;

public final class PositionNotifier implements Runnable {
    public final ApiClientHolder owner;
    public final int index;

    public PositionNotifier(ApiClientHolder client, int index) {
        this.owner = client;
        this.index = index;
    }

    @Override
    public final void run() {
        ApiClientHolder client = this.owner;
        int index = this.index;
        fa2.e callback = ((CallbackClient.Holder) client).callback;
        if (callback != null) {
            callback.d(index);
        }
    }
}
