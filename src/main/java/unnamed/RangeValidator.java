/*
 * Validator for a Range annotation: init copies min, max and the field name, and validate accepts
 * an Integer within min and max inclusive, setting a message that names the failed check
 * otherwise.
 */
package unnamed;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;

public final class RangeValidator implements Validator {
    public String message;
    public int max;
    public int min;
    public String name;

    @Override
    public final String getMessage() {
        return this.message;
    }

    @Override
    public final boolean validate(Object value) {
        // A non-Integer value throws ClassCastException here.
        Integer number = (Integer) value;
        if (number == null) {
            this.message = this.name + " is null";
            return false;
        } else if (this.min > number.intValue()) {
            this.message = this.name + " must >= " + this.min;
            return false;
        } else if (this.max >= number.intValue()) {
            // A pass leaves message untouched, so getMessage still returns the last failure text,
            // or null if none has happened.
            return true;
        } else {
            this.message = this.name + " must <= " + this.max;
            return false;
        }
    }

    @Override
    public final void init(String name, Annotation annotation) throws KfsValidationException {
        Range range = (Range) annotation;
        this.min = range.min();
        this.max = range.max();
        this.name = name;
    }
}
