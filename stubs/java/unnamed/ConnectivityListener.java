// Stand-in for the Prirono stream client's network listener (not served): told the network's state on each change.
package unnamed;

public interface ConnectivityListener {
    void onConnectivityChanged(ConnectionInfo info);
}
