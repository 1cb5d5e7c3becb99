package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed favourite check goes to the callback's onError with the error's message, which may be
 * null.
 */
public final class FavouriteStatusErrorListener implements Response.ErrorListener {
    public final ResponseCallback2 callback;

    public FavouriteStatusErrorListener(ResponseCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onError(error.getMessage());
    }
}
