/*
 * Checks that a string value is non-empty, and takes its error message from the field's NotEmpty
 * annotation.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;

public final class NotEmptyValidator implements Validator {
    public String errorMessage;

    @Override
    public final String getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public final boolean isValid(Object value) {
        // Null and the empty string both fail, and a value that is not a String throws
        // ClassCastException.
        return true ^ TextUtils.isEmpty((String) value);
    }

    @Override
    public final void validate(String fieldName, Annotation annotation) throws KfsValidationException {
        this.errorMessage = AnalyticsTracker.messageOrDefault(((NotEmpty) annotation).message(), fieldName + " can't be empty");
    }
}
