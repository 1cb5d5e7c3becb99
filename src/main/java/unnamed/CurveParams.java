/*
 * Holds two error codes created by ErrorFactory2 when the class loads. NORMALIZED_PARAMS ensures
 * that a WrappedError wraps the code itself or, for a StopError, the innermost message beneath any
 * ValuePath layers. A wrapper is added only when WrappedError.count reports zero.
 */
package unnamed;

public final class CurveParams {
    public static final ErrorCode PRIMARY_PARAMS = ErrorFactory2.fromCode(40025), NORMALIZED_PARAMS;

    static {
        ErrorCode ecode = ErrorFactory2.fromCode(40105);
        if (ecode instanceof StopError) {
            StopError se = ((StopError)ecode);
            // Unwrap nested paths down to the innermost value
            Object m; for (m = se.message; m instanceof ValuePath; m = ((ValuePath)m).message);
            if (WrappedError.count(m) == 0)
                ecode = se.withMessage(new WrappedError(m));
        } else if (WrappedError.count(ecode) == 0) {
            ecode = new WrappedError(ecode);
        }
        NORMALIZED_PARAMS = ecode;
    }
}
