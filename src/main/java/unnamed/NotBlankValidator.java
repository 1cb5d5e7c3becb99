/*
 * Accepts a CharSequence only if at least one character remains after trimming, and counts null as
 * valid. initialize sets the failure message from the NotBlankConstraint annotation and the field
 * name.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;

public final class NotBlankValidator implements Validator {
    public String message;

    @Override
    public final String getMessage() {
            return this.message;
        }

       @Override
       public final boolean isValid(Object value) {
            CharSequence text = (CharSequence)value;
            // For example, "  a " passes, while "" and "   " fail, because trim removes leading
            // and trailing characters up to the space character.
            return text == null || text.toString().trim().length() > 0;
        }

        @Override
        public final void initialize(String fieldName, Annotation annotation) throws KfsValidationException {
        NotBlankConstraint constraint = (NotBlankConstraint) annotation;
        this.message = AnalyticsTracker.orDefault(constraint.message(), fieldName + " can't be blank");
        }

}
