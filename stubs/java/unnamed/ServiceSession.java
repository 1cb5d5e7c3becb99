// Stand-in for the Prirono stream service's session with its client (not served): the port server the client's open command
// sets, whether the client asked for network events, the monitor they come from and the service's logger.
package unnamed;

public final class ServiceSession {
    public final Server server;
    public final NetworkStateSource networkMonitor;
    public final PairListener logger;
    public boolean sendNetworkEvents;

    public ServiceSession(PortServer portServer, NetworkStateSource networkMonitor, PairListener logger) {
        this.server = new Server(portServer);
        this.networkMonitor = networkMonitor;
        this.logger = logger;
    }

    public static final class Server {
        public final Object target;

        public Server(Object target) {
            this.target = target;
        }
    }
}
