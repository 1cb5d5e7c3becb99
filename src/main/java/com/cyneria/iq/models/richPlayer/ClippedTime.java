/*
 * Immutable pair of a non-null date and a long duration; the constructor throws through Kotlin's
 * null check when date is null.
 */
package com.cyneria.iq.models.richPlayer;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;


public final class ClippedTime {

    private final Date date;
    private final long duration;

    public ClippedTime(Date date, long duration) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.date = date;
        this.duration = duration;
    }

    public final Date getDate() {
        return date;
    }

    public final long getDuration() {
        return duration;
    }
}
