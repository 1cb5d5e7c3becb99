/*
 * Checks that a char array's length lies within the min and max taken from a ByteLength
 * annotation. initialize must run first to copy the bounds and build the failure message, which
 * getMessage returns. A null value counts as valid.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;

public final class SizeRangeValidator implements Validator {

    public int minLength;
    public int maxLength;
    public String message;

    @Override
    public final String getMessage() {
        return message;
    }

    @Override
    public final boolean isValid(Object obj) {
        char[] valueChars = (char[]) obj;
        boolean valid = true;
        if (valueChars != null) {
            int length = valueChars.length;
            // Both bounds are inclusive: with min 2 and max 4, a length of 4 passes and a length
            // of 5 fails.
            valid = length >= minLength && length <= maxLength;
        }
        return valid;
    }

    @Override
    public final void initialize(String fieldName, Annotation annotation) throws KfsValidationException {
        ByteLength byteLength = (ByteLength) annotation;
        KotlinIntrinsics.validateRange(byteLength);
        this.minLength = byteLength.min();
        this.maxLength = byteLength.max();
        // The message combines the annotation with the field name given to initialize.
        this.message = AnalyticsTracker.buildMessage(byteLength, fieldName);
    }
}
