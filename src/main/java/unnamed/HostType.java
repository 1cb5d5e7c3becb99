package unnamed;

/**
 * The kind of program the stream client runs in. Components start the watchdog thread only in an
 * application.
 */
public enum HostType {
    APPLICATION,
    EMBEDDED,
    BACKGROUND,
    RESTRICTED
}
