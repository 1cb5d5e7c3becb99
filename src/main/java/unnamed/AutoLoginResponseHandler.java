/*
 * Handles the login API response for the auto-login web screen. On failure it records a signup or
 * login analytics event, depending on the activity's action, and shows the error; on a non-null
 * result it hands the model and the original URI back to the activity.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.cyneria.iq.mobil.provider.base.activity.web.AutoLoginWebActivity;
import com.cyneria.iq.models.LoginDataModel;

public final class AutoLoginResponseHandler extends ApiResponseObserver<LoginDataModel> {

    public final Uri uri;
    public final AutoLoginWebActivity activity;

    public AutoLoginResponseHandler(AutoLoginWebActivity activity, final Context context, final Uri uri) {
        super(context);
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        String action = activity.action;
        // Action "2" routes the failure to the signup event with its cause; a null or any other
        // action sends a login event marked as coming from the web view.
        if (action != null && action.equals("2")) {
            SignupEvent event = new SignupEvent(0);
            event.setResult(false);
            event.signupFailCause = error.getMessage();
            event.trackSignup(activity);
        } else {
            LoginAnalyticsEvent event = new LoginAnalyticsEvent();
            event.setSuccess(false);
            event.errorMessage = error.getMessage();
            event.source = "login_webview";
            event.send(activity);
        }

        activity.showLoginError(error.getMessage());
    }

    @Override
    public void onResult(LoginDataModel loginModel, ErrorModel errorModel) {
        super.onResult(loginModel, errorModel);
        if (loginModel != null) {
            activity.onLoginResponse(loginModel, uri);
        }
    }
}
