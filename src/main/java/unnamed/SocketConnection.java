package unnamed;

/**
 * An accepted stream as a listen hands it on: bytes can be written to it and it can be closed.
 */
public interface SocketConnection {
    // Writes what the source holds and returns how many bytes went out.
    int write(CombinedListener source);

    void close();
}
