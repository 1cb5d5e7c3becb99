/*
 * Checks a byte array's length against inclusive bounds taken from a ByteLength annotation. init
 * must run before isValid, or min and max stay 0 and only empty arrays pass.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;

public final class ByteLengthValidator implements Validator {
    public String errorMessage;
    public int min;
    public int max;

    @Override
    public final String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public final boolean isValid(Object obj) {
        byte[] bytes = (byte[]) obj;
        if (bytes != null) {
            int length = bytes.length;
            // Both ends count as valid, so min 4 and max 8 accept lengths 4 to 8. A null array is
            // never range-checked and passes.
            return length >= min && length <= max;
        }
        return true;
    }

    @Override
    public final void init(String fieldName, Annotation annotation) throws KfsValidationException {
        ByteLength byteLength = (ByteLength) annotation;
        KotlinIntrinsics.validateRange(byteLength);
        min = byteLength.min();
        max = byteLength.max();
        errorMessage = AnalyticsTracker.formatMessage(byteLength, fieldName);
    }
}
