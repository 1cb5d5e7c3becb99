package unnamed;

import com.android.volley.Response;

/**
 * Hands a TvApiClient response to its callback as it came: kind 1 is the daily TV guide, kind 2
 * the answer to a blackout cancel. The callback reads the model itself.
 */
public final class ResponseForwarder implements Response.Listener {
    public final AsyncLoader.ChannelResultCallback callback;
    public final int kind;

    public ResponseForwarder(AsyncLoader.ChannelResultCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        this.callback.onSuccess(response);
    }
}
