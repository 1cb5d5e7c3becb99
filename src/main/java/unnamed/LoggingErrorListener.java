/*
 * Volley error listener that converts the received error to its string form and discards it.
 */
package unnamed;

import com.android.volley.Response;

import com.android.volley.VolleyError;

public final class LoggingErrorListener implements Response.ErrorListener {
    @Override public final void onErrorResponse(VolleyError error) {
        error.toString();
    }
}
