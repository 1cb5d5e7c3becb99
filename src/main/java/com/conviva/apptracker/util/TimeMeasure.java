/*
 * Holds a duration as a raw value plus its TimeUnit. Equality and hashing both go through a
 * conversion to whole milliseconds, so 2 SECONDS equals 2000 MILLISECONDS and both hash alike.
 */
package com.conviva.apptracker.util;

import java.io.Serializable;
import java.util.Objects;
import java.util.concurrent.TimeUnit;


public class TimeMeasure implements Serializable {

    public final long value;

    public final TimeUnit unit;

    public TimeMeasure(long value, TimeUnit unit) {
        // A null unit fails here, so convert, equals and hashCode never see a null unit.
        Objects.requireNonNull(unit);
        this.value = value;
        this.unit = unit;
    }

    public long convert(TimeUnit unit) {
        // TimeUnit.convert truncates toward zero, so 1500 MICROSECONDS gives 1 millisecond.
        return unit.convert(value, this.unit);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimeMeasure that = (TimeMeasure) o;
        // Because both sides are truncated to milliseconds first, 1000 and 1999 MICROSECONDS
        // compare equal.
        return convert(TimeUnit.MILLISECONDS) == that.convert(TimeUnit.MILLISECONDS);
    }

    @Override
    public int hashCode() {
        long millis = convert(TimeUnit.MILLISECONDS);
        // Folds the high 32 bits into the low 32 bits, the same way Long.hashCode does. Equal
        // instances share the same millisecond value, so they hash alike.
        return (int) (millis ^ (millis >>> 32));
    }

    @Override
    public String toString() {
        return new StringBuilder("TimeMeasure{value=").append(value).append(", unit=").append(unit).append('}').toString();
    }
}
