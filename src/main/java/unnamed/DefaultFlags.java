package unnamed;

/**
 * Holds one DEFAULT constant, 0, assigned in a static initializer.
 */
public final class DefaultFlags extends BaseFlags {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }
}
