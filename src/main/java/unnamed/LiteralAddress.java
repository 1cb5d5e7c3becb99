package unnamed;

/**
 * An address given as its literal text (an IP address or a host name) to look up.
 */
public final class LiteralAddress {
    public final String host;

    public LiteralAddress(String host) {
        this.host = host;
    }
}
