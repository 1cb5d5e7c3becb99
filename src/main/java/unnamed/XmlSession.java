package unnamed;

/**
 * A session its SessionManager routes messages to, by the session's id.
 */
public interface XmlSession {
    // A message from the peer for this session.
    void receive(ConfigNode message);

    // The manager, and with it the peer, is gone.
    void onPeerClosed();
}
