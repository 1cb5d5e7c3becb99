package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network failure of an SMS code check: the error's message goes to the callback.
 */
public final class SmsErrorListener implements Response.ErrorListener {
    public final ContentRequests contentRequests;
    public final ResponseCallback2 callback;

    public SmsErrorListener(ContentRequests contentRequests, ResponseCallback2 callback) {
        this.contentRequests = contentRequests;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        callback.onError(error.getMessage());
    }
}
