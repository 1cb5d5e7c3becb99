package unnamed;

import com.android.volley.VolleyError;

public final class LoggingErrorListener implements VolleyResponse.ErrorListener {
    /**
     * The error is neither rethrown nor passed on.
     */
    @Override public final void onError3(VolleyError error) {
        error.toString();
    }
}
