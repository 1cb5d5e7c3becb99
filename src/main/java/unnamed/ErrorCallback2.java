package unnamed;

import com.google.gson.Gson;

/**
 * Every kind casts its argument to Exception and returns null, so a non-Exception argument throws
 * ClassCastException.
 */
public final class ErrorCallback2 implements UnaryFunction {

    public static final ErrorCallback2 FIRST = new ErrorCallback2(0);
    public static final ErrorCallback2 SECOND = new ErrorCallback2(1);
    public static final ErrorCallback2 THIRD = new ErrorCallback2(2);

    public final int kind;
    public Cause cause;

    public ErrorCallback2(int kind) {
        this.kind = kind;
    }

    /**
     * The error of a stopped download, with why it stopped.
     */
    public ErrorCallback2(Cause cause) {
        this(0);
        this.cause = cause;
    }

    public final Cause getCause() {
        return cause;
    }

    /**
     * The error of a download stopped with the given media3 stop reason: none for a download that
     * isn't stopped (0), and a recoverable one, which the app may resume by itself, for any reason
     * but the user's pause (2, which the stop dialog sets).
     */
    public static ErrorCallback2 forStopReason(int stopReason) {
        return stopReason == 0 ? null : new ErrorCallback2(stopReason == 2 ? new Cause() : new Cause.Recoverable());
    }

    /**
     * Why a download stopped. A Recoverable one may run again without the user asking for it.
     */
    public static class Cause {

        public static final class Recoverable extends Cause {
        }
    }

    @Override
    public Object invoke(Object error) {
        switch (kind) {
            case 0:
                Exception e = (Exception) error;
                return null;
            case 1:
                Exception e2 = (Exception) error;
                return null;
            default:
                Exception e3 = (Exception) error;
                Gson gson = AppUtils.gson;
                return null;
        }
    }
}
