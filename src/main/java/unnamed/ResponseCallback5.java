/*
 * Relays Volley and app-level callbacks to one ResponseCallback2. Successes reach onSuccess in
 * every mode; any mode other than 0 or 1 first casts to DownloadsTicketModel, so another object
 * type throws ClassCastException there. Every error reaches onError, Volley errors as
 * getMessage(), which can be null.
 */
package unnamed;

import com.android.volley.Response;

import com.android.volley.VolleyError;
import com.cyneria.iq.models.DownloadsTicketModel;

public final class ResponseCallback5 implements ErrorResponseListener.Callback, Response.ErrorListener, Response.Listener {

    public final ResponseCallback2 callback;
    public final int mode;

    public ResponseCallback5(ResponseCallback2 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void onError(String msg) {
        callback.onError(msg);
    }

    @Override
    public void onResponse(Object object) {
        switch (mode) {
            case 0:
                callback.onSuccess(object);
                break;
            case 1:
                callback.onSuccess(object);
                break;
            default:
                callback.onSuccess((DownloadsTicketModel)object);
                break;
        }
   }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (mode) {
            default:
                callback.onError(error.getMessage());
                break;

            case 1:
                callback.onError(error.getMessage());
                break;
        }
    }
}
