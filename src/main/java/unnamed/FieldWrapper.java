/*
 * Holds one reflective Field; a null argument fails at construction with a NullPointerException.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.Objects;

public final class FieldWrapper {

	public final Field field;

	public FieldWrapper(Field field) {
		Objects.requireNonNull(field);
		this.field = field;
	}

}
