/*
 * Field annotation kept at runtime, carrying a required long value and an optional message, and
 * itself marked with ValidationAnnotation.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
@ValidationAnnotation
public @interface FieldLabel {

    long value();

    String message() default "";
}
