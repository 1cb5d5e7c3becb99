package unnamed;

/**
 * Base of the stream client's static listener registries; it adds no members of its own.
 */
public abstract class BaseRegistry {
}
