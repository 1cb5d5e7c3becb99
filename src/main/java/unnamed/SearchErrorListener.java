package unnamed;

import com.android.volley.Response;

import com.android.volley.VolleyError;
import com.cyneria.tod.mobil.R;

/**
 * Turns any Volley error into a message string and passes it to the listener's onError without
 * inspecting the error. The message is the msg_search_error resource formatted with the number
 * 116.
 */
public final class SearchErrorListener implements Response.ErrorListener {
    public final EpisodesCallback listener;
    public final ContentRequests fragment;

    public SearchErrorListener(final ContentRequests fragment, final EpisodesCallback listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        this.listener.onError(this.fragment.context.getResources().getString(R.string.msg_search_error, new Object[]{116}));
    }
}
