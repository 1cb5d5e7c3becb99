/*
 * Base for one-argument transforms, printed as simple class name, '@' and identity string.
 */
package unnamed;

public abstract class LabeledBase {

	public abstract Object transform( Object content );

	@Override
	public final String toString() {
		return getClass().getSimpleName() + "@" + ReflectionHelper.identityString( this );
	}
}
