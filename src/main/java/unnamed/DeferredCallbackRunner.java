/*
 * Runnable holding a captured boolean that, when run, passes it to the callback's listener, so the
 * status change can be posted and delivered later.
 */
package unnamed;

public final class DeferredCallbackRunner implements Runnable {
    public final ConnectivityMonitor2.StatusCallback callback;
    public final boolean value;

    public DeferredCallbackRunner(ConnectivityMonitor2.StatusCallback callback, boolean value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        this.callback.listener.onStatusChanged(this.value);
    }
}
