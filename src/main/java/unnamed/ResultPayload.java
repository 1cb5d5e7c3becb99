package unnamed;

/**
 * The result that a ResultException carries; its callers use no members of it.
 */
public interface ResultPayload {
}
