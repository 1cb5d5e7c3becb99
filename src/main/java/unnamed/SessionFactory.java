package unnamed;

/**
 * Opens a local session of the given type for a peer's open request; null when it has none.
 */
public interface SessionFactory {
    // The key an open request is filed under.
    String OPEN_REQUEST = "openRequest";

    SessionHandle createSession(String sessionType);
}
