package unnamed;

/**
 * Generic interface that NamedList specializes; its callers use no members of it.
 */
public interface ViewContract<T> {
}
