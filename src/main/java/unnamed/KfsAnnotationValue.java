/*
 * Validator that accepts a boolean array if it is null or has at least one element. Its failure
 * message is built once, in initialize, from the rule annotation and the parameter name.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;

public final class KfsAnnotationValue implements Validator {
    public String value;

    @Override
    public final String getMessage() {
        return this.value;
    }

    @Override
    public final boolean isValid(Object target) {
        boolean[] values = (boolean[]) target;
        // A null array passes and only a zero-length array fails, so the check is about emptiness,
        // not presence.
        return values == null || values.length > 0;
    }

    @Override
    public final void initialize(String paramName, Annotation annotation) throws KfsValidationException {
        ValidationRule validationRule = (ValidationRule) annotation;
        this.value = AnalyticsTracker.buildMessage(validationRule, paramName);
    }
}
