package unnamed;

/**
 * Holds one DEFAULT constant, 0, assigned in a static initializer.
 * The ThreadDumpReporter of Java 1.6 to 1.8 (PlatformBinder reads DEFAULT before it makes one).
 */
public final class DefaultFlags extends ErrorReporter {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
    }
}
