/*
 * Runtime field annotation giving an integer range; min defaults to 0, while max must always be
 * given.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Validation
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldRange {
    int min() default 0;

    int max();

}
