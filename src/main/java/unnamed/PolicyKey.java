/*
 * Enum that declares exactly one constant, ALLOWED_DOMAINS.
 */
package unnamed;

public enum PolicyKey {
    ALLOWED_DOMAINS
}
