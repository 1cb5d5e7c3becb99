/*
 * Exposes one accessor for an object's function delegate, typed as a TypedMarker.
 */
package unnamed;

public interface FunctionDelegateProvider {
    TypedMarker<?> getFunctionDelegate();
}
