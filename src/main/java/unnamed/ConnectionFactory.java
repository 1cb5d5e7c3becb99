package unnamed;

/**
 * What the host program hands the stream client to open its connections; the client's
 * SocketStreamManager keeps it.
 */
public interface ConnectionFactory {
}
