/*
 * Validator for a NotNull annotation: init builds the failure message once, validate accepts any
 * non-null value, and getMessage returns that message.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;

public final class NotNullValidator implements Validator {
    public String message;

    @Override
    public final String getMessage() {
        return this.message;
    }

    @Override
    public final boolean validate(Object value) {
        return value != null;
    }

    @Override
    public final void init(String name, Annotation annotation) throws KfsValidationException {
        // The message is built from the annotation's message and a default such as "age can't be
        // null"; before init runs, getMessage returns null.
        this.message = AnalyticsTracker.orDefault(((NotNull) annotation).message(), name + " can't be null");
    }
}
