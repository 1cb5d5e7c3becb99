package unnamed;

/**
 * Type that BaseResource implements: a provider of a resource of type T.
 */
public interface ResourceProvider<T> {
}
