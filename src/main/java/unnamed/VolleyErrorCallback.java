/*
 * Volley error listener that reacts to any failed request by calling onStart on the wrapped
 * callback.
 */
package unnamed;

import com.android.volley.Response;

import com.android.volley.VolleyError;

public final class VolleyErrorCallback implements Response.ErrorListener {

    public final ValueCallback2 callback;

    public VolleyErrorCallback(ValueCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The VolleyError itself is not passed on.
        this.callback.onStart();
    }
}
