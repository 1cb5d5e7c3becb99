/*
 * Declares one method, getSource, that returns a SessionConfig from the implementer.
 */
package unnamed;

public interface Disposable {
	SessionConfig getSource();
}
