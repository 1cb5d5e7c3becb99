/*
 * Checks a Long against inclusive bounds from a Range annotation and writes a message for
 * whichever rule fails. init must run first, or the null bounds throw when unboxed.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;

public final class LongRangeValidator implements Validator {
    public String errorMessage;
    public Long min;
    public Long max;
    public String fieldName;

    @Override
    public final String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public final boolean isValid(Object obj) {
        Long l = (Long) obj;
        if (l == null) {
            // Each failing call replaces errorMessage, so getErrorMessage reflects the last
            // failure and stays null until one happens. For example, min 1 and value 0 gives
            // "count must >= 1".
            errorMessage = fieldName + " is null";
            return false;
        }
        if (l < min) {
            errorMessage = fieldName + " must >= " + min;
            return false;
        }
        if (l > max) {
            errorMessage = fieldName + " must <= " + max;
            return false;
        }
        return true;
    }

    @Override
    public final void init(String fieldName, Annotation annotation) throws KfsValidationException {
        Range range = (Range) annotation;
        min = range.min();
        max = range.max();
        this.fieldName = fieldName;
    }
}
