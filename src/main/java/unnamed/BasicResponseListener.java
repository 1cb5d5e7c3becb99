package unnamed;

import com.android.volley.Response;

import com.cyneria.iq.models.BasicResponseModel;

public final class BasicResponseListener
implements ErrorResponseListener.Callback,
Response.Listener {
    public final BasicResponseCallback listener;

    /**
     * The error text is dropped; the callback only learns that the request finished.
     */
    @Override
    public final void onError(String string) {
        this.listener.onFinished();
    }

    @Override
    public final void onResponse(Object object) {
        this.listener.onResponse((BasicResponseModel) object);
    }

    public BasicResponseListener(BasicResponseCallback basicResponseCallback) {
        this.listener = basicResponseCallback;
    }
}
