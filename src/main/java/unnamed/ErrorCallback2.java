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
    public ErrorCallback2(int kind) {
        this.kind = kind;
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
