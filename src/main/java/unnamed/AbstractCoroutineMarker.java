/*
 * Abstract marker class adding nothing to the DataSourceFactory contract.
 */
package unnamed;

public abstract class AbstractCoroutineMarker implements DataSourceFactory {
}
