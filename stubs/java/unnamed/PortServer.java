// Stand-in for the Prirono stream client's port server (not served): the local port the stream is served on; onPortChanged
// tells the bound clients.
package unnamed;

public final class PortServer {
    public int port;
    public final Runnable onPortChanged;

    public PortServer(Runnable onPortChanged) {
        this.onPortChanged = onPortChanged;
    }
}
