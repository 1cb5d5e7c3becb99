package unnamed;

/**
 * The socket layer's shared read buffers: NioSocketConnection borrows one per read.
 */
public final class BufferPools {
    public static final BufferPool2 shared = new BufferPool2();
}
