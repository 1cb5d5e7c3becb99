/*
 * Runs the login screen. It reads launch flags from the Intent, limits the form width on tablets,
 * and gives each button a listener object built with this activity and a distinct index. login()
 * posts the credentials as JSON through VolleyManager to either the live-sports path or the
 * regular login path, and hands the reply to MultiCallback2 and CallbackDispatcher. When the
 * screen is destroyed, nextAction decides whether a device-verification or change-password dialog
 * follows. onResume closes the screen as soon as the user is logged in.
 */
package com.cyneria.iq.mobil;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyneria.iq.models.LoginDataModel;
import com.cyneria.tod.mobil.R;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiEndpoints;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CallbackDispatcher;
import unnamed.DispatchingClickListener;
import unnamed.IndexedClickListener;
import unnamed.JsonRequest;
import unnamed.MultiCallback2;
import unnamed.VolleyManager;
import unnamed.ViewClickListener2;

public class LoginActivity extends BaseActivity {
    public String logTag = "LoginActivity";
    public LoginActivity activity;
    public String username;
    public ProgressDialog progressDialog;
    public Button loginButton;
    public Button registerButton;
    public TextView registerMessageView;
    public TextView forgotPasswordView;
    public EditText usernameField;
    public EditText passwordField;
    public Bundle extras;

    public boolean matchBegins;
    public boolean isDisaster;
    public boolean referringPage;
    public boolean turnBack;
    public LoginDataModel loginData;
    public LoginDataModel.NextAction nextAction = LoginDataModel.NextAction.NONE;

    /**
     * Both extras are stored as null; getBoolean returns its default for a null value, so
     * matchBegins and referringPage end up false.
     */
    public static void launch(Context mContext, boolean turnBack) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("EXTRA_MATCH_BEGINS", (Serializable) null);
        intent.putExtra("TURN_BACK", turnBack);
        intent.putExtra("EXTRA_REFERRING_PAGE", (Serializable) null);
        mContext.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // On tablets the scroll area's maximum width is capped at 390 dp, converted to pixels.
        if (AppUtils.isTablet(this)) {
            View view = findViewById(R.id.nestedScroll);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            layoutParams.matchConstraintMaxWidth = AppUtils.dpToPx(this, 390f);
            view.setLayoutParams(layoutParams);
        }
        activity = this;
        progressDialog = AppUtils.createProgressDialog(this, this.getResources().getString(R.string.info_processing));

        Class<?> previousIntent = (Class<?>) getIntent().getSerializableExtra("com.cyneria.iq.extra_previous_intent");


        extras = this.getIntent().getExtras();
        // Without extras, all four flags keep their false defaults.
        if (extras != null) {
            matchBegins = extras.getBoolean("EXTRA_MATCH_BEGINS", false);
            isDisaster = extras.getBoolean("EXTRA_DISASTER");
            referringPage = extras.getBoolean("EXTRA_REFERRING_PAGE", false);
            turnBack = extras.getBoolean("TURN_BACK", false);
        }

        forgotPasswordView = findViewById(R.id.tv_forgot_password);
        usernameField = findViewById(R.id.et_user_name);
        passwordField = findViewById(R.id.et_password);
        loginButton = findViewById(R.id.b_login);
        registerMessageView = findViewById(R.id.tv_message_register);
        registerButton = findViewById(R.id.b_register);

        // In the match-begins flow the register message and button are hidden, so only login is
        // offered.
        if (matchBegins) {
            registerMessageView.setVisibility(View.GONE);
            registerButton.setVisibility(View.GONE);
        }

        forgotPasswordView.setPaintFlags(forgotPasswordView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        loginButton.setOnClickListener(new ViewClickListener2(this, 3));
        forgotPasswordView.setOnClickListener(new DispatchingClickListener(this, 4));
        registerButton.setOnClickListener(new IndexedClickListener(activity, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        String message;
        // Both device-verification states lead to the same dialog; bypass is allowed only for
        // INFORM_USER_FOR_DEVICE_VERIFICATION. In these two states loginData must already be set.
        switch (nextAction) {
            case VERIFY_USER_DEVICE:
            case INFORM_USER_FOR_DEVICE_VERIFICATION:
                boolean allowBypass = nextAction.equals(LoginDataModel.NextAction.INFORM_USER_FOR_DEVICE_VERIFICATION);
                message = loginData.getMessage();
                AppUtils.showSecureDeviceDialog(allowBypass, message);
                return;
            case INFORM_USER_FOR_PASSWORD_CHANGE:
                // If the message cannot be read, the change-password dialog is still shown, with a
                // null message.
                try {
                    message = loginData.getMessage();
                } catch (Exception exception) {
                    message = null;
                }
                AppUtils.showChangePasswordDialog(message);
            default:
                return;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("Login");
        Gson gson = AppUtils.gson;
        // Checked on every resume, so the screen closes once a login elsewhere has succeeded.
        if (AppUtils.isLoggedIn(activity)) {
            finish();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The progress dialog shown by login() is dismissed when the screen stops, so it does not
        // stay open after the screen is gone.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
        }
        return false;
    }
    /**
     * username must be set before this is called, because it is read without a null check. A
     * finishing activity shows no progress dialog, but the request is still sent.
     */
    public final void login(boolean saveUserDeviceId) {
        JSONObject object;
        if (!isFinishing()) {
            progressDialog.show();
        }

        Gson gson = AppUtils.gson;

        String liveSportsLoginPath = new ApiEndpoints().liveSportsLoginPath;
        // matchBegins chooses the live-sports login path; otherwise the regular login path is
        // used.
        String finalPath = !matchBegins ? new ApiEndpoints().loginPath : liveSportsLoginPath;

        // Removes every space; for example, "jo hn" becomes "john" before it is sent and used for
        // the device value.
        this.username = this.username.replaceAll(" ", "");


        object = new JSONObject();
        try {
            object.put("Username", this.username);
            object.put("Password", passwordField.getText());
            // When saveUserDeviceId is false, an empty UserDeviceId is sent in place of the secure
            // device value.
            if (saveUserDeviceId) {
                object.put("UserDeviceId", AppUtils.getSecureDeviceValue(activity, this.username));
            } else {
                object.put("UserDeviceId", "");
            }
            VolleyManager.getInstance(activity).addToRequestQueueWithTag(new JsonRequest(1, finalPath, object.toString(), LoginDataModel.class, new MultiCallback2(this, 14), new CallbackDispatcher(this, 10)), logTag);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
}
