package unnamed;

import android.content.Context;

import com.cyneria.iq.models.InitialDataModel;
import com.cyneria.iq.models.MultiSessionDataObject;
import com.cyneria.iq.models.VersionDataObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Volley requests of the main screen and of the session checks: init2 for the start data, and
 * ismultilogin / ismultiloginMatchBegins, which answer whether the account may go on playing here
 * (MultiSessionDataObject.result) or plays on another device.
 */
public final class InitialDataLoader2 {

    /**
     * The context of the last loadData, which later requests of the main screen use.
     */
    public Context context;

    /**
     * Posts the device's version data to init2, with the stored session key when there is one.
     * The InitialDataModel goes to onResult; any failure calls onStart, which shows the offline
     * screen.
     */
    public final void loadData(final ValueCallback2 callback, Context context) {
        this.context = context;
        VersionDataObject versionData = AppUtils.buildVersionData(context);
        String sessionKey = AppUtils.getLoginSessionKey(context);
        if (!sessionKey.isEmpty()) {
            versionData.setSessionKey(sessionKey);
        }
        JsonRequest<InitialDataModel> request = new JsonRequest<>(1, new ApiEndpoints().init2Path,
                new Gson().toJson(versionData), InitialDataModel.class,
                callback::onResult, error -> callback.onStart());
        VolleyManager.getInstance(context).addToRequestQueue(request);
    }

    /**
     * Asks whether the play session of this device is still the account's one.
     */
    public final void checkSession(String playSessionId, Context context, ResponseCallback2 callback) {
        post(new ApiEndpoints().isMultiLoginPath, "playSessionId", playSessionId, context, callback);
    }

    /**
     * The same check for a match-start stream, by its multi-play session key.
     */
    public final void checkMultiPlay(String multiPlaySessionKey, Context context, ResponseCallback2 callback) {
        post(new ApiEndpoints().isMultiLoginMatchBeginsPath, "multiPlaySessionKey", multiPlaySessionKey, context, callback);
    }

    private static void post(String url, String key, String value, Context context, final ResponseCallback2 callback) {
        JsonObject body = new JsonObject();
        body.addProperty(key, value);
        JsonRequest<MultiSessionDataObject> request = new JsonRequest<>(1, url, body.toString(),
                MultiSessionDataObject.class, callback::onSuccess,
                new ErrorResponseListener(context, callback::onError));
        VolleyManager.getInstance(context).addToRequestQueue(request);
    }
}
