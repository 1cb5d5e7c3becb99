package unnamed;

import com.android.volley.Response;

/**
 * Hands a successful Volley response to the callback's onResult; VolleyErrorCallback reports the
 * failures of the same request.
 */
public final class VolleySuccessCallback implements Response.Listener<Object> {

    public final ValueCallback2 callback;

    public VolleySuccessCallback(ValueCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        this.callback.onResult(response);
    }
}
