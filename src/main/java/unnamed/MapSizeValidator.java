/*
 * Checks that a Map's entry count lies between the min and max of a ByteLength annotation,
 * inclusive at both ends. initialize must run first to set the bounds and the message. A null map
 * passes.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;
import java.util.Map;

public final class MapSizeValidator implements Validator {
    public int min;
    public int max;
    public String message;

    @Override
    public final String getMessage() {
            return this.message;
        }

    @Override
    public final boolean isValid(Object value) {
            Map<?, ?> map = (Map)value;
            boolean valid = true;
            if (map != null) {
                int size = map.size();
                // For example, min 1 and max 3 accept sizes 1 to 3 and reject sizes 0 and 4.
                if (size < this.min || size > this.max) {
                    valid = false;
                }
            }

            return valid;
        }

    @Override
    public final void initialize(String fieldName, Annotation annotation) throws KfsValidationException {
        ByteLength constraint = (ByteLength)annotation;

        KotlinIntrinsics.validateRange(constraint);
      this.min = constraint.min();
      this.max = constraint.max();

        this.message = AnalyticsTracker.buildSizeMessage(constraint, fieldName);
    }
}
