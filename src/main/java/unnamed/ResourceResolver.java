package unnamed;

/**
 * The type of AppUtils2.cachedInstance, the instance cached once it is resolved; nothing calls
 * members on it.
 */
public interface ResourceResolver {
}
