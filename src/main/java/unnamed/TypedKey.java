/*
 * Generic marker interface with no members; T appears only in its declaration.
 */
package unnamed;

public interface TypedKey<T> {
}
