/*
 * Field annotation kept at runtime so it can be read by reflection. It carries a message plus int
 * and string arrays, all empty by default.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@ValidationAnnotation
public @interface ValidationMessage {
    String message() default "";
    int[] intArr() default {};
    String[] strArr() default {};
}
