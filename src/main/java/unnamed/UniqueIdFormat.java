package unnamed;

/**
 * The format of the "unique" value a ClientSession's configuration may carry: hex bytes joined by
 * ':' or a host and port. flags holds the reader's options (none are set).
 */
public final class UniqueIdFormat {
    public static int flags;
}
