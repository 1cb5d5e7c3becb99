/*
 * Maps the result of a live-event CDN lookup to one success or error call on the stored callback,
 * and drops a null response or null error code with no call at all. Device-verification codes show
 * a secure-device dialog and report a fixed marker error, while other failure codes report the
 * server message.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cyneria.iq.mobil.GlobalState;
import com.cyneria.iq.mobil.LoginActivity;
import com.cyneria.iq.models.ContentCdnModel;

public final class FollowMeCdnResponseHandler extends ApiResponseObserver<ContentCdnModel> {
    public final ResponseCallback2 callback;
    public final Context context;

    @Override
    public final void onError(Throwable th) {
        super.onError(th);
        // The base observer sees the throwable first; the callback then gets a generic localized
        // text, not the throwable's message.
        this.callback.onError(this.context.getResources().getString(com.cyneria.tod.mobil.R.string.info_ErrorOnProcess));
    }

    @Override
    public final void onResult(ContentCdnModel contentCdnModel, ErrorModel errorModel) {
        if (contentCdnModel == null || contentCdnModel.getErrCode() == null) {
            return;
        }
        // Falls through to onSuccess when the code is exactly OK, or matches bilgi in any case
        // with a null message; for example, code BILGI with no message counts as success.
        if (!contentCdnModel.getErrCode().equals("OK") && (!contentCdnModel.getErrCode().equalsIgnoreCase("bilgi") || contentCdnModel.getMessage() != null)) {
            if (contentCdnModel.getErrCode().equalsIgnoreCase("bilgi")) {
                if (contentCdnModel.getErrorMessage() == null || !(contentCdnModel.getErrorMessage().equals("FW_DEVICE_IS_NOT_VERIFIED") || contentCdnModel.getErrorMessage().equals("USER_DEVICE_VERIFICATION_GRACE_PERIOD_INFO"))) {
                    this.callback.onError(contentCdnModel.getMessage());
                    return;
                }
                boolean isGracePeriod = contentCdnModel.getErrorMessage().equals("USER_DEVICE_VERIFICATION_GRACE_PERIOD_INFO");
                VideoAnalyticsReporter.getInstance().reportPlaybackFailure(contentCdnModel.getMessage());
                AppUtils.showSecureDeviceDialog(isGracePeriod, contentCdnModel.getMessage());
                this.callback.onError("SECURE_DEVICE_ERROR");
                return;
            }
            if (contentCdnModel.getErrCode().equals("NEEDAUTH")) {
                // Every NEEDAUTH response, matched case-sensitively, opens LoginActivity and then
                // reports success; only a logged-in user also switches the shared global state to
                // offline mode and refreshes login data.
                if (AppUtils.isLoggedIn(this.context)) {
                    GlobalState.getInstance().offlineModeEnabled = true;
                    AppUtils.requestLoginData(this.context);
                }
                this.context.startActivity(new Intent(this.context, LoginActivity.class));
                this.callback.onSuccess(contentCdnModel);
                return;
            }
            this.callback.onError(contentCdnModel.getMessage());
            return;
        }
        this.callback.onSuccess(contentCdnModel);
    }

    public FollowMeCdnResponseHandler(Context context, ResponseCallback2 followMeCallback, Context context2) {
        super(context);
        this.callback = followMeCallback;
        this.context = context2;
    }
}
