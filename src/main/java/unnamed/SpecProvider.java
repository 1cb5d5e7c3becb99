/*
 * Describes a value type, its spec entries and a parent provider.
 */
package unnamed;

public interface SpecProvider {

	Class<?> getValueType();

	SpecEntry[] getEntries();

	SpecProvider getParent();

}
