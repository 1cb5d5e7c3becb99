/*
 * Checks that a string property holds one of the values listed in a StrArrayConstraint annotation.
 * initialize must run first: it copies the allowed values into a list and fixes the error message
 * that getErrorMessage later returns.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;

public final class StrArrayValidator implements Validator {
    public List<String> allowedValues;
    public String errorMessage;

    @Override
    public void initialize(String propName, Annotation annotation) throws KfsValidationException {
        StrArrayConstraint arrValidator = (StrArrayConstraint) annotation;
        allowedValues = Arrays.asList(arrValidator.strArr());
        // The annotation's message is used unless orDefault falls back to a built one; with
        // propName "mode" and strArr {"a", "b"}, that default reads "mode must in strArr:[a, b]".
        errorMessage = AnalyticsTracker.orDefault(arrValidator.message(),
                MediaPlaybackHelper.concatToBuilder(propName, " must in strArr:").append(Arrays.toString(arrValidator.strArr())).toString());
    }

    @Override
    public boolean isValid(Object propValue) {
        String value = (String) propValue;
        // Null always passes; otherwise the match is exact and case-sensitive through equals, and
        // a non-String value throws ClassCastException.
        return value == null ? true : allowedValues.contains(value);
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }
}
