package unnamed;

/**
 * A session end that takes the peer's messages through receive and hands what it delivers to its
 * listener.
 */
public abstract class PacketTransport extends BaseSession implements SessionHandle {
    public XmlListener listener;

    public PacketTransport(SyncTsComponent component) {
        super(component);
    }

    public abstract void receive(ConfigNode message);

    // Messages arriving before a listener is set are logged and dropped.
    public final void deliver(ConfigNode message) {
        if (this.listener == null) {
            Logger6.log(this + " has no listener for " + message.getTagName(), 10, "xmlcon");
            return;
        }
        this.listener.handleXml(message);
    }
}
