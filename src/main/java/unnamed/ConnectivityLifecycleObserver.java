package unnamed;

import android.content.Context;

/**
 * A {@link LifecycleCallbacks.Observer} that adds its listener to the shared connectivity monitor
 * while started and removes it when stopped.
 */
public final class ConnectivityLifecycleObserver implements LifecycleCallbacks.Observer {

    public final Context appContext;
    public final LifecycleCallbacks.StateListener listener;

    public ConnectivityLifecycleObserver(Context context, LifecycleCallbacks.StateListener listener) {
        // Keeps the application context, so no shorter-lived context is held and every call
        // reaches the monitor with the same context.
        appContext = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public void onStart() {
        ConnectivityMonitor2 monitor = ConnectivityMonitor2.getInstance(appContext);
        LifecycleCallbacks.StateListener listener = this.listener;
        // Locking the shared monitor keeps the listener change and the registration check atomic
        // across observers.
        synchronized (monitor) {
            monitor.listeners.add(listener);
            // Start listening for changes once there is at least one listener.
            if (!monitor.isRegistered && !monitor.listeners.isEmpty()) {
                // Stores register()'s result, so a failed registration leaves the flag false and
                // the next start tries again.
                monitor.isRegistered = monitor.receiver.register();
            }
        }
    }

    @Override
    public void onStop() {
        ConnectivityMonitor2 monitor = ConnectivityMonitor2.getInstance(appContext);
        LifecycleCallbacks.StateListener listener = this.listener;
        synchronized (monitor) {
            monitor.listeners.remove(listener);
            // Stop listening once the last listener is gone.
            if (monitor.isRegistered && monitor.listeners.isEmpty()) {
                monitor.receiver.unregister();
                monitor.isRegistered = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        // No-op.
    }
}
