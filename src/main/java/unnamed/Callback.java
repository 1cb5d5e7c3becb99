package unnamed;

/**
 * Callback type that NullCallback implements; its callers use no members of it.
 */
public interface Callback {
}
