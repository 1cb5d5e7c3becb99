/*
 * Forwards a connectivity state to every listener of the NetworkMonitor: NoInternet becomes
 * onConnectionLost and any other state becomes onConnectionAvailable. The boolean argument comes
 * from monitor.connected, read again for each listener: true for a loss while not connected, true
 * for availability while connected.
 */
package unnamed;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NetworkStateHandler implements Function1<ConnectivityMonitor3.NetworkState, Unit> {
    public final NetworkMonitor monitor;

    public NetworkStateHandler(NetworkMonitor networkMonitor) {
        this.monitor = networkMonitor;
    }

    @Override
    public final Unit invoke(ConnectivityMonitor3.NetworkState networkState) {
        NetworkMonitor networkMonitor = this.monitor;
        // Throws NullPointerException before any listener is called if the handler was built
        // without a monitor.
        Objects.requireNonNull(networkMonitor);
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
        return null;
    }
}
