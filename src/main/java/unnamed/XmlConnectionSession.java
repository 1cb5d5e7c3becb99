/*
 * Session that relays XML packets between a remote peer and a PacketTransport. The constructor
 * points the transport's listener at a SessionForwarder, attaches the transport and registers a
 * close action before feeding the first packet to the transport, so the listener and close action
 * are in place when that packet is handled. receive forwards packets until a close command
 * arrives; after that, packets are logged and dropped.
 */
package unnamed;

public final class XmlConnectionSession extends QueuedOperation implements XmlSession
{
    public boolean closed;
    public final XmlListener remoteListener;
    public String name;
    public SessionManager manager;
    public SessionHandle transport;
    public boolean unregisterOnClose;
    
    public XmlConnectionSession(final SessionManager manager, final String name, final SessionHandle transport, final ConfigNode xml) {
        super(manager.delegate);
        this.closed = false;
        this.unregisterOnClose = false;
        this.remoteListener = new SessionForwarder(this);
        this.transport = transport;
        ((PacketTransport)this.transport).listener = this.remoteListener;
        this.name = name;
        this.manager = manager;
        this.attachTransport(transport);
        this.addCloseAction(new ActionRunnable(this, name, manager));
        ((PacketTransport)this.transport).receive(xml);
    }
    
    @Override
    public final void onPeerClosed() {
    }
    
    @Override
    public final void receive(final ConfigNode xml) {
        if (this.closed) {
            Logger6.log("We received a packet from remote after a was closed", 10, "xmlcon");
            return;
        }
        final String cmd = xml.getAttribute("cmd", null);
        // A close packet closes the session with the Problem it carries, or with the default error
        // when it carries none. It then marks the session closed and, if unregisterOnClose is set,
        // unregisters its name from the manager.
        if ("close".equals(cmd)) {
            Problem element;
            if ((element = Problem.fromElement(xml, false)) == null) {
                element = ErrorFactory.DEFAULT_ERROR;
            }
            this.closeWith(element);
            this.closed = true;
            if (this.unregisterOnClose) {
                this.manager.unregisterSession(this.name);
            }
            return;
        }
        // A second open packet closes the session with a stream error, but the closed flag is not
        // set on this path.
        if ("open".equals(cmd)) {
            this.closeWith(ErrorFactory.createStreamError("Remote send a second open packet"));
            return;
        }
        ((PacketTransport)this.transport).receive(xml);
    }
}
