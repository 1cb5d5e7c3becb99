/*
 * Reads the typed name into activity.userName and stops with an error dialog when nothing is left.
 * Otherwise it shows a progress dialog, kept in activity.progressDialog, and queues one JSON
 * request with body {"Username": name} under activity.tag. The kind field is only stored here.
 */
package unnamed;

import android.view.View;

import com.conviva.instrumentation.tracker.ViewInstrumentation;
import com.cyneria.iq.mobil.ForgotPasswordActivity;
import com.cyneria.iq.models.ForgotPasswordModel;
import com.cyneria.tod.mobil.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Continue button of ForgotPasswordActivity (kind 0): posts the entered e-mail address or GSM
 * number to api/forgotpassword. The reply goes to MultiCallback2 case 13, a failure to
 * CallbackDispatcher case 9.
 */
public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final int kind;
    public final ForgotPasswordActivity activity;

    public ForgotPasswordClickListener(ForgotPasswordActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ViewInstrumentation.onClick(view);
        // Spaces are stripped, as on the login screen.
        activity.userName = activity.etUserName.getText().toString().trim().replace(" ", "");
        // The check runs after stripping, so a field holding only spaces counts as empty, and no
        // progress dialog or request follows.
        if (activity.userName.isEmpty()) {
            AppUtils.buildErrorDialog(activity, activity.getResources().getString(R.string.alert_emptyUserName)).show();
            return;
        }
        activity.progressDialog = AppUtils.createProgressDialog(activity, activity.getResources().getString(R.string.info_processing));
        activity.progressDialog.show();
        JSONObject object = new JSONObject();
        // put fails only on a null key or a non-finite number, and neither can occur here, so the
        // body always carries the name.
        try {
            object.put("Username", activity.userName);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        CallbackDispatcher errorCallback = new CallbackDispatcher(activity, 9);
        VolleyManager.getInstance(activity).addToRequestQueueWithTag(new JsonRequest<>(1, new ApiEndpoints().forgotPasswordPath, object.toString(),
                ForgotPasswordModel.class, new MultiCallback2(activity, 13), error -> errorCallback.onError(error.getMessage())), activity.tag);
    }
}
