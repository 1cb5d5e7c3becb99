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
     * The error of a stopped download (DownloadItem2.Content), with why it stopped.
     */
    public ErrorCallback2(Cause cause) {
        this(0);
        this.cause = cause;
    }

    public final Cause getCause() {
        return cause;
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
