/*
 * Adapts Volley success and error callbacks, plus a string error callback, onto one
 * ResponseCallback2. Type 2 treats a response as a DownloadStatusChangeModel and every other type
 * as a DownloadTicketModel, while Volley errors are replaced by a fixed message.
 */
package unnamed;

import com.android.volley.Response;

import com.android.volley.VolleyError;
import com.cyneria.iq.models.DownloadStatusChangeModel;
import com.cyneria.iq.models.DownloadTicketModel;

public final class DownloadResponseListener implements Response.ErrorListener, ErrorResponseListener.Callback, Response.Listener {
    public final int type;
    public final ResponseCallback2 listener;

    public DownloadResponseListener(ResponseCallback2 l, int type) {
        this.type = type;

        this.listener = l;
    }

    @Override public final void onError(String str) {
        listener.onError(str);
    }

    @Override public final void onResponse(Object obj) {
        ResponseCallback2 listener;
        Object result;

        // The cast throws ClassCastException if the response is not of the model type that type
        // selects.
        switch (this.type) {
            case 2:
                listener = this.listener;
                result = (DownloadStatusChangeModel) obj;
                break;
            default:
                listener = this.listener;
                result = (DownloadTicketModel) obj;
        }
        listener.onSuccess(result);
    }

    @Override public final void onErrorResponse(VolleyError volleyError) {
        // The VolleyError's details are dropped; the listener only receives this fixed text.
        this.listener.onError("Hata 136: Lütfen daha sonra tekrar deneyiniz.");
    }
}
