// Stand-in for the Prirono stream client's network status (not served): the labels ConnectivityMonitor2 gives the network.
package unnamed;

public final class ConnectionInfo {
    public final int kind;
    public String state;
    public String detailedState;
    public String networkType;
    public String networkSubtype;

    public ConnectionInfo(int kind) {
        this.kind = kind;
    }
}
