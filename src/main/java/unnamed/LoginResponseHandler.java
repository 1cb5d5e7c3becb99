package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import com.cyneria.iq.models.LoginDataModel;

/**
 * Reply to the logout request sent with a progress dialog: the dialog closes on either outcome,
 * and an accepted reply clears the stored session.
 */
public final class LoginResponseHandler extends ApiResponseObserver<LoginDataModel> {
    public final Context activity;
    public final ProgressDialog progressDialog;
    public final TypedKey typedKey;

    public LoginResponseHandler(Context context, Context activity, ProgressDialog progressDialog, TypedKey typedKey) {
        super(context);
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.typedKey = typedKey;
    }

    @Override
    public void onError(Throwable error) {
        AppUtils.dismissProgressDialog(progressDialog);
        super.onError(error);
    }

    @Override
    public void onResult(LoginDataModel loginModel, ErrorModel errorModel) {
        AppUtils.dismissProgressDialog(progressDialog);
        super.onResult(loginModel, errorModel);
        if (loginModel != null && errorModel == null) {
            AppUtils.logout(activity);
        }
    }
}
