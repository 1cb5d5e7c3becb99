package unnamed;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyneria.tod.mobil.R;

/**
 * Error listener of the app's Volley requests: turns the failure into a message the user can read
 * (no connection, or the general error with the HTTP status as its code) and hands it to the
 * callback.
 */
public class ErrorResponseListener implements Response.ErrorListener {

    /**
     * Receives the message of a failed request.
     */
    public interface Callback {
        void onError(String message);
    }

    public final Context context;
    public final Callback callback;

    public ErrorResponseListener(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String message;
        if (error instanceof NoConnectionError) {
            message = context.getString(R.string.no_connection);
        } else {
            int status = error != null && error.networkResponse != null ? error.networkResponse.statusCode : 0;
            message = context.getString(R.string.msg_general_error, String.valueOf(status));
        }
        callback.onError(message);
    }
}
