/*
 * Adapts two error callback interfaces to one ResponseCallback2, passing only a message string on.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Sends both plain string errors and Volley errors to the same ResponseCallback2.onError.
 */
public final class ErrorListenerAdapter implements ErrorResponseListener.Callback, Response.ErrorListener {
    public final int type;
    public final ResponseCallback2 listener;

    public ErrorListenerAdapter(ResponseCallback2 responseCallback, int type) {
        this.type = type;
        this.listener = responseCallback;
    }

    @Override
    public final void onError(String str) {
        this.listener.onError(str);
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // A VolleyError is reduced to getMessage(), which is null when it carries no message, and
        // its network response is not passed on.
        this.listener.onError(volleyError.getMessage());
    }
}
