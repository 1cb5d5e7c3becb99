package unnamed;

import com.android.volley.VolleyError;

public final class VolleyErrorCallback implements Response2.ErrorListener {

    public final ValueCallback2 callback;

    public VolleyErrorCallback(ValueCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onError3(VolleyError error) {
        this.callback.onStart();
    }
}
