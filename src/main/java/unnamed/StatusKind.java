package unnamed;

/**
 * Status a SignupEvent of mode 1 starts with before any outcome is known.
 */
public enum StatusKind {
    UNKNOWN
}
