/*
 * AutoValue task result holding a status and a delay; fatalError builds one with FATAL_ERROR and
 * delay -1.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TaskResult {

    public enum Status2 {
        OK,
        TRANSIENT_ERROR,
        FATAL_ERROR,
        INVALID_PAYLOAD
    }

    public abstract long getDelay();

    public abstract Status2 getStatus();

    public static TaskResult fatalError() {
        return new BackendResponse(Status2.FATAL_ERROR, -1L);
    }
}
