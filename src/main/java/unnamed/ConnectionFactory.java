package unnamed;

/**
 * What the host program hands the stream client to open its connections: a component builds its
 * socket system from it once (SyncTsComponent.getComponent) and SocketStreamManager keeps it.
 */
public interface ConnectionFactory extends ComponentFactory {
}
