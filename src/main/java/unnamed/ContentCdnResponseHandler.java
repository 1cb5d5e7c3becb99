/*
 * Sorts a content CDN response into success or error for a ResponseCallback2, using the model's
 * error code and message; requestContext supplies the string resources and starts the login
 * screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.models.ContentCdnModel;
import com.cyneria.tod.mobil.R;

/**
 * Turns a ContentCdnModel response into exactly one callback call; a null result comes from
 * onError, which makes that call itself.
 */
public final class ContentCdnResponseHandler extends ApiResponseObserver<ContentCdnModel> {

    public final ResponseCallback2 callback;
    public final Context requestContext;

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        // A thrown error is reported as the generic message formatted with 205, not as the
        // throwable's own text.
        this.callback.onError(requestContext.getResources().getString(R.string.msg_general_error, 205));
    }


    @Override
    public void onResult(ContentCdnModel result, ErrorModel error) {

        // A missing result returns, as onError calls the callback; a missing error code gets the
        // generic error text with code 205.
        if (result == null) {
            return;
        }
        if (result.getErrCode() == null) {
            callback.onError(requestContext.getResources().getString(R.string.msg_general_error, 205));
            return;
        }

        // Anything but "OK" is an error, except a "bilgi" code with no message, which falls to the
        // success branch. Example: code "bilgi" with message null reaches onSuccess; "bilgi" with
        // message "x" enters this block.
        if (!result.getErrCode().equals("OK") && (!result.getErrCode().equalsIgnoreCase("bilgi") || result.getMessage() != null)) {
            if (result.getErrCode().equalsIgnoreCase("bilgi")) {
                if (result.getErrorMessage() != null) {
                    // These two keys show the secure device dialog, with the grace-period key
                    // choosing its variant, report a playback failure and send the fixed marker
                    // "SECURE_DEVICE_ERROR" instead of the message.
                    if (result.getErrorMessage().equals("FW_DEVICE_IS_NOT_VERIFIED") || result.getErrorMessage().equals("USER_DEVICE_VERIFICATION_GRACE_PERIOD_INFO")) {
                        AppUtils.showSecureDeviceDialog(result.getErrorMessage().equals("USER_DEVICE_VERIFICATION_GRACE_PERIOD_INFO"), result.getMessage());
                        VideoAnalyticsReporter.getInstance().reportPlaybackFailure(result.getMessage());
                        callback.onError("SECURE_DEVICE_ERROR");
                    } else {
                        callback.onError(result.getMessage());
                    }
                } else {
                    callback.onError(result.getMessage());
                }
            } else if (result.getErrCode().equals("NEEDAUTH")) {
                // requestLogin runs only for a logged-in user; the login screen opens in both
                // cases, and the callback still gets onSuccess.
                if (AppUtils.isLoggedIn(requestContext)) {
                    AppUtils.requestLogin(requestContext);
                }
                Intent intent = new Intent(requestContext, LoginActivity.class);
                requestContext.startActivity(intent);
                callback.onSuccess(result);
            } else {
                // Other codes pass on a non-empty server message, falling back to the generic 205
                // text.
                if (result.getMessage() != null && !result.getMessage().isEmpty()) {
                    callback.onError(result.getMessage());
                } else {
                    callback.onError(requestContext.getResources().getString(R.string.msg_general_error, 205));
                }
            }
        } else {
            callback.onSuccess(result);
        }
    }

    public ContentCdnResponseHandler(final Context context, final ResponseCallback2 callback, Context requestContext) {
        super(context);
        this.callback = callback;
        this.requestContext = requestContext;
    }
}
