package unnamed;

/**
 * The handler that ErrorReporter makes for a configuration node: the UDP buffer settings read from
 * it, with the kind it is made as.
 */
public final class HandlerSpec extends NodeHandler {
    public final UdpBufferConfig config;
    public final int kind;

    public HandlerSpec(UdpBufferConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }
}
