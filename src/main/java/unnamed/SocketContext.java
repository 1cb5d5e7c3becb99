/*
 * Holds a component, its SocketStreamManager and a random short generator. A context built for the
 * config's own streamSocket becomes its own root with a fresh generator; any other context takes
 * its root from streamSocket.getTimer() and shares that root's generator.
 */
package unnamed;

public final class SocketContext {

    public final SyncTsComponent system;

    public final SocketContext rootContext;

    public final RandomShortGenerator randomSource;

    public SocketContext(
            SocketStreamManager config,
            SyncTsComponent system
    ) {
        // If Assertions.fail returns, throw null still ends the branch with a
        // NullPointerException.
        if(system == null) {
            Assertions.fail("prirono.socket3.SocketSystem.java(SocketSystem.java:365)");
            throw null;
        }

        if(config == null) {
            Assertions.fail("prirono.socket3.SocketSystem.java(SocketSystem.java:366)");
            throw null;
        }

        this.system = system;
        this.config = config;

        // This is a reference comparison; only the exact streamSocket object makes this context a
        // root.
        if(system != this.config.streamSocket){
            this.rootContext = this.config.streamSocket.getTimer();
            this.randomSource = this.rootContext.randomSource;
        } else {
            this.rootContext = this;
            this.randomSource = new RandomShortGenerator(HashUtils.random);
        }
    }

    public final SocketStreamManager config;
}
