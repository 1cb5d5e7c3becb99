package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Named request parameter.
 */
@Target(ElementType.PARAMETER)
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ParamName {
    /**
     * The parameter name.
     */
    String value();

    /**
     * Specifies whether the parameter is already URL encoded.
     */
    boolean encoded() default false;
}
