// Stand-in for the Prirono stream client's command endpoint (not served): takes the client's commands through receive, answers
// through its peer, and runs its tasks on the component's thread (the dispatcher).
package unnamed;

public abstract class MessageEndpoint {
    public final SyncTsComponent dispatcher;
    public XmlListener peer;
    public boolean closed;

    public MessageEndpoint(SyncTsComponent component) {
        this.dispatcher = component;
    }

    public abstract void handleCommand(ConfigNode command) throws prirono.util.DataException;

    // Commands arriving after close are dropped.
    public final void receive(ConfigNode command) throws prirono.util.DataException {
        if (!closed) handleCommand(command);
    }

    public final void send(ConfigNode message) {
        if (!closed && peer != null) peer.handleXml(message);
    }

    public final boolean isClosed() {
        return closed;
    }

    public final void close() {
        closed = true;
    }
}
