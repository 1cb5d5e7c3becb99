/*
 * Forwards an untyped argument, cast to String, to a SessionStartedCallback and returns its
 * result.
 */
package unnamed;

import com.microsoft.clarity.SessionStartedCallback;

public final class SessionCallbackAdapter {
    public static Object invokeCallback(SessionStartedCallback callback, Object param) {
        return callback.invoke((String) param);
    }
}
