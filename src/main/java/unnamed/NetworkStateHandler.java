package unnamed;

import java.util.Objects;

public final class NetworkStateHandler implements UnaryFunction {
    public final NetworkMonitor monitor;

    public NetworkStateHandler(NetworkMonitor networkMonitor) {
        this.monitor = networkMonitor;
    }

    @Override
    public final Object invoke(Object obj) {
        NetworkMonitor networkMonitor = this.monitor;
        ConnectivityMonitor3.NetworkState networkState = (ConnectivityMonitor3.NetworkState) obj;
        // Fails here if the handler was built with a null monitor.
        Objects.requireNonNull(networkMonitor);
        // NoInternet reports a loss to every listener and any other state reports availability.
        // The flag is !connected for a loss and connected for availability, read per listener.
        if (networkState == ConnectivityMonitor3.NetworkState.NoInternet) {
            for (NetworkMonitor.NetworkListener networkListener : networkMonitor.listeners) {
                if (!networkMonitor.connected) {
                    networkListener.onConnectionLost(true);
                } else {
                    networkListener.onConnectionLost(false);
                }
            }
        } else {
            for (NetworkMonitor.NetworkListener networkListener2 : networkMonitor.listeners) {
                if (networkMonitor.connected) {
                    networkListener2.onConnectionAvailable(true);
                } else {
                    networkListener2.onConnectionAvailable(false);
                }
            }
        }
        // The callback result is always null.
        return null;
    }
}
