/*
 * Deprecated abstract resource provider; subclasses report readiness through isReady.
 */
package unnamed;

@Deprecated
public abstract class BaseResource<ResourceT> implements ResourceProvider<ResourceT> {
    public abstract boolean isReady();
}
