/*
 * Validates an int array field: null and non-empty arrays pass, and an empty array fails.
 * initialize builds the failure message once from the field name and the annotation, which must be
 * a ValidationRule. getMessage returns that message, or null before initialize.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;

public final class KfsAnnotationValidator implements Validator {
    public String value;

    public String getValue() {
        return this.value;
    }

    @Override
    public String getMessage() {
        return getValue();
    }

    @Override
    public boolean isValid(Object obj) {
        // Any argument that is not an int[] throws ClassCastException.
        int[] values = (int[]) obj;
        return values == null || values.length > 0;
    }

    @Override
    public void initialize(String fieldName, Annotation annotation) throws KfsValidationException {
        init(fieldName, annotation);
    }

    public void init(String fieldName, Annotation annotation) throws KfsValidationException {
        this.value =
                        AnalyticsTracker.formatValidationMessage((ValidationRule) annotation, fieldName);
    }
}
