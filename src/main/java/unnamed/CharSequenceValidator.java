/*
 * Accepts null or any non-empty character sequence and rejects only an empty one; initialize
 * builds the stored message from the annotation and value.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;

public final class CharSequenceValidator implements Validator {
    public String value;

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public boolean isValid(Object o) {
        // A non-CharSequence argument throws ClassCastException here.
        CharSequence str = (CharSequence) o;
        return str == null || str.length() > 0;
    }

    @Override
    public void initialize(String value, Annotation annotation) throws KfsValidationException {
        this.value = AnalyticsTracker.buildMessage((ValidationRule) annotation, value);
    }
}
