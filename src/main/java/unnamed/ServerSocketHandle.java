package unnamed;

/**
 * A listening socket of the stream client; ServerSocketAdapter is the one kind.
 */
public interface ServerSocketHandle {
}
