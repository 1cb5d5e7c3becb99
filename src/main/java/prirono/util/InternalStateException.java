package prirono.util;

/**
 * Thrown where the code finds its own data in a state it can't reach, such as a hash entry that
 * is missing from its bucket chain.
 */
public class InternalStateException extends RuntimeException {
    public InternalStateException() {
        super("Internal error");
    }
}
