/*
 * Volley listener that passes a ContentCdnModel to ResponseCallback2. It reports success only when
 * the error code is exactly "OK". Any other code, a null code or a null response goes to
 * `onError`.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.cyneria.iq.models.ContentCdnModel;

public final class ContentCdnCallback implements Response.Listener<ContentCdnModel> {

    public final ResponseCallback2 listener;
    public final Context context;

    public ContentCdnCallback(ResponseCallback2 listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onResponse(ContentCdnModel object) {
        if (object != null && object.getErrCode() != null && object.getErrCode().equals("OK")) {
            listener.onSuccess(object);
        } else {
            // "NEEDAUTH" logs the user out before the error is reported.
            if (object != null && "NEEDAUTH".equals(object.getErrCode())) {
                AppUtils.logout(context);
            }
            // A null response reports an error with a null message.
            listener.onError(object != null ? object.getMessage() : null);
        }
    }
}
