/*
 * Checks that a Long does not exceed a maximum taken from a FieldLabel annotation. initialize sets
 * the key and the limit before isValid is used.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;

public final class LongMaxValidator implements Validator {
    public String key;
    public long maxValue;

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final boolean isValid(Object obj) {
        Long l = (Long) obj;
        // Null passes and the bound is inclusive: with a maximum of 100, 100 is valid and 101 is
        // not.
        if (l == null || l.compareTo(this.maxValue) <= 0) {
            return true;
        }
        return false;
    }

    @Override
    public final void initialize(String str, Annotation annotation) throws KfsValidationException {
        FieldLabel fieldLabel = (FieldLabel) annotation;
        this.key = AnalyticsTracker.resolveKey(fieldLabel, str);
        this.maxValue = fieldLabel.value();
    }
}
