/*
 * An error value with the fixed code 40004 that carries an arbitrary message object and reports
 * itself as its own source. Two shared instances cover the stop and shutdown-stop cases,
 * withMessage builds a fresh instance, and toString gives the message's string form.
 */
package unnamed;

public class StopError implements ErrorCode {
    public static final StopError STOP_CALLED = new StopError("Stop called");
    public static final StopError SHUTDOWN_STOP = new StopError("SHUTDOWN_STOP_CALLED");
    public final Object message;

    public StopError(Object obj) {
        this.message = obj;
    }

    public static StopError fromError(Object source, Object obj) {
        return new ValuePath(null, source == null ? "(null)" : source.getClass(), obj);
    }

    public StopError withMessage(Object obj) {
        return new StopError(obj);
    }

    @Override
    public final int getCode() {
        return 40004;
    }

    @Override
    public final Object getSource() {
        return this;
    }

    @Override
    public Object getValue() {
        return this.message;
    }

    @Override
    public String toString() {
        return this.message.toString();
    }
}
