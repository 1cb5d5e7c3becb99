package unnamed;

import android.content.Context;

import com.cyneria.iq.models.ContentCdnModel;

public final class ContentCdnCallback implements ApiRequest.ResponseListener {

    public final ResponseCallback2 listener;
    public final Context context;

    public ContentCdnCallback(ResponseCallback2 listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public final void onResponse(Object response) {
        ContentCdnModel object = (ContentCdnModel) response;
        // Only the exact code "OK" counts as success.
        if (object != null && object.getErrCode() != null && object.getErrCode().equals("OK")) {
            listener.onResult(object);
        } else {
            // "NEEDAUTH" logs the user out before the result is forwarded.
            if (object != null && "NEEDAUTH".equals(object.getErrCode())) {
                AppUtils.logout(context);
            }
            listener.onResult(object);
        }
    }
}
