package unnamed;

/**
 * Sends what a peer-opened session's local end delivers back to the peer, under the session's id.
 */
public final class SessionForwarder implements XmlListener {
    public final XmlConnectionSession session;

    public SessionForwarder(XmlConnectionSession session) {
        this.session = session;
    }

    @Override
    public void handleXml(ConfigNode xml) {
        xml.set("id", this.session.name);
        this.session.manager.sendXml(xml);
    }
}
